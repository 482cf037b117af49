/*
 * Flat value for a comic row, built either field by field or from a ComicTitleWithTags entity.
 */
package app.reading.model

import com.galritec.data.entity.ComicTitleWithTags

data class ComicWithTagsUiModel(
    val comicKey: String,
    val title: String,
    val imageUrl: String,
    val author: String,
    val publisher: String,
    val likeCount: Int,
    val favoriteCount: Int,
    val tagsText: String
) {
    /**
     * Tags are prefixed with # and joined by spaces, e.g. [action, drama] gives "#action #drama";
     * an empty list gives "".
     */
    constructor(entity: ComicTitleWithTags) : this(
        entity.key,
        entity.title,
        entity.imageUrl,
        entity.author,
        entity.publisher,
        entity.likeCount,
        entity.favoriteCount,
        entity.tags.joinToString(" ") { "#$it" }
    )
}
