/*
 * Log entries reach the writer in order. Callers push entries into an unbuffered channel, and one
 * coroutine on the io dispatcher reads them. For each entry it builds a line from the timestamp,
 * file name, line number and message, then passes the line to the LogProcessor. There is only one
 * reader, so the processor and the date format are used one entry at a time.
 */
package app.filelog

import app.common.CoroutineDispatchers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

class FileLogHandler constructor(
    dispatchers: CoroutineDispatchers,
    fileLogProcessor: LogProcessor
) {
    val channel = Channel<FileLogData>()
    /**
     * SimpleDateFormat is not thread-safe, so only the single writer coroutine may use it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    init {
        // Writes queued log entries one at a time as they arrive
        CoroutineScope(dispatchers.io).launch {
            for (log in channel) {
                val message = StringBuilder()
                    .append(dateFormat.format(Date()))
                    .append(' ')
                    .append(log.fileName)
                    .append(':')
                    .append(log.lineNumber)
                    .append(' ')
                    .appendLine(log.message)
                    .toString()
                fileLogProcessor.write(message)
            }
        }
    }

    /**
     * Hands one entry to the writer loop, waiting until the loop takes it.
     */
    fun fileLog(priority: Int, lineNumber: Int, message: String, fileName: String) {
        channel.trySendBlocking(FileLogData(priority, message, fileName, lineNumber))
    }
}
