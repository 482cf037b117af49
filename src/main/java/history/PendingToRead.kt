/*
 * Pairs an episodeId with a key; it has the same shape as EpisodeRelated but is a separate type.
 */
package history

data class PendingToRead(
    @JvmField
    val episodeId: Int,
    @JvmField
    val key: String
)
