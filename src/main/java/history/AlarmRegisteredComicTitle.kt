/*
 * Pairs a comic key with a Long recoversAt value; both are required.
 */
package history

data class AlarmRegisteredComicTitle(
    val key: String,
    val recoversAt: Long
)
