package app.viewdata

/** An episode this user may read again: from the server's readable episodes or the read history. */
data class TemporaryReadableEpisode(
    val episodeId: Int,
    val readAt: Long,
    val expiresAt: Long?,
    val purchased: Boolean,
    val readTypes: String?,
)
