package history

/**
 * Equal only to another PendingToRead with the same episodeId and key.
 */
data class PendingToRead(
    val episodeId: Int,
    val key: String
)
