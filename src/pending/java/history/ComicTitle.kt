package history

/**
 * All eleven fields take part in equality; recoversAt and lastReadAt may be null.
 */
data class ComicTitle(
    val key: String,
    val title: String,
    val imageUrl: String,
    val author: String,
    val publisher: String,
    val likeCount: Int,
    val favoriteCount: Int,
    val comicType: String,
    val recoversAt: Long?,
    val lastReadAt: Long?,
    val visibleInHistory: Boolean
)
