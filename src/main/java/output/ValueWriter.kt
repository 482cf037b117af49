/*
 * Writes an integer into an entry that may then receive appended text.
 */
package output

/**
 * Writes a value into an output entry.
 */
interface ValueWriter {
    fun write(entry: OutputEntry, value: Int)
}
