/*
 * Links an Int episodeId to a String key as public Java fields.
 */
package history

data class EpisodeRelated(
    @JvmField
    val episodeId: Int,
    @JvmField
    val key: String
)
