/*
 * Joins two strings; @JvmStatic lets Java call it without INSTANCE.
 */
package app.ads.util

/**
 * Small string-building helpers.
 */
object StringBuilderUtil {
    @JvmStatic
    fun append(first: String, second: String): String = first + second
}
