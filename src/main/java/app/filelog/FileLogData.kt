/*
 * One log entry: its priority, message text, source file name and line number.
 */
package app.filelog

data class FileLogData(
    val priority: Int,
    val message: String,
    val fileName: String,
    val lineNumber: Int
)
