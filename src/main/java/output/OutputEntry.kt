/*
 * Receives appended text after a ValueWriter has written its value.
 */
package output

/**
 * An output line that text is appended to after its value is written.
 */
interface OutputEntry {
    fun appendText(text: String?)
}
