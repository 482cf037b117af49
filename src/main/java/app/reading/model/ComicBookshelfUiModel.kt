/*
 * Immutable value holding a comic's key, title and image URL, compared by value.
 */
package app.reading.model

data class ComicBookshelfUiModel(
    val key: String,
    val title: String,
    val imageUrl: String
)
