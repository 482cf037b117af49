/*
 * Single-method sink for formatted log text, usable as a lambda.
 */
package app.filelog

fun interface LogProcessor {
    fun write(message: String)
}
