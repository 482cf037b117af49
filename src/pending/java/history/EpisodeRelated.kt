package history

/**
 * Same shape as PendingToRead but a distinct type, so the two never compare equal.
 */
data class EpisodeRelated(
    val episodeId: Int,
    val key: String
)
