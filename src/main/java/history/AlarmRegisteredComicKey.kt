/*
 * Holds one comic key, which @JvmField exposes as a public Java field.
 */
package history

data class AlarmRegisteredComicKey(
    @JvmField
    val comicKey: String
)
