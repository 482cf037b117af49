/*
 * Holds the display data for one read comic row, with the recovery time both as a raw value and as
 * text; only isChecked is mutable.
 */
package app.bookshelf.read

data class ReadComicUiModel(
    val key: String,
    val title: String,
    val imageUrl: String,
    val author: String,
    val publisher: String,
    val likeCount: Int,
    val favoriteCount: Int,
    val comicType: String,
    val recoversAt: Long?,
    val recoversAtText: String?,
    var isChecked: Boolean,
    val isEditing: Boolean,
) {
    init {
        // The result of this comparison is discarded.
        comicType == "webtoon"
    }
}
