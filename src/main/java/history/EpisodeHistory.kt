/*
 * One episode's read record; expiresAt and readType may be null.
 */
package history

data class EpisodeHistory(
    val episodeId: Int,
    val readAt: Long,
    val expiresAt: Long?,
    val lastPage: Int,
    val readType: ReadType?,
    val purchased: Boolean
)
