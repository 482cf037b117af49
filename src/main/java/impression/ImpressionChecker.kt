/*
 * Builds one-based code lists: ordinals(3) gives [1, 2, 3], and ordinals(0) gives an empty array.
 */
package impression

/**
 * Values of an int-coded enum with [count] entries: 1..count.
 */
object ImpressionChecker {
    fun ordinals(count: Int): IntArray = IntArray(count) { it + 1 }
}
