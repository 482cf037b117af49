/*
 * Immutable comic record with display fields, like and favorite counts, nullable recoversAt and
 * lastReadAt, and a visibleInHistory flag, each exposed as a public Java field.
 */
package history

data class ComicTitle(
    @JvmField
    val key: String,
    @JvmField
    val title: String,
    @JvmField
    val imageUrl: String,
    @JvmField
    val author: String,
    @JvmField
    val publisher: String,
    @JvmField
    val likeCount: Int,
    @JvmField
    val favoriteCount: Int,
    @JvmField
    val comicType: String,
    @JvmField
    val recoversAt: Long?,
    @JvmField
    val lastReadAt: Long?,
    @JvmField
    val visibleInHistory: Boolean
)
