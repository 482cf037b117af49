/*
 * Appends log text to 1.txt in an app_log folder and rotates the files once 1.txt grows past 1
 * MiB. Any failure is reported to the crash service, not thrown.
 */
package app.filelog

import android.content.Context
import app.time.inject.CrashlyticsService
import java.io.File

class FileLogProcessor constructor(
    appContext: Context,
    private val crashlyticsService: CrashlyticsService,
) : LogProcessor {
    private val logDir = File(appContext.filesDir, "app_log")
    private val logFiles = (1..3)
        .map { "$it.txt" }
        .map { File(logDir, it) }

    override fun write(message: String) {
        try {
            if (!logDir.exists()) {
                logDir.mkdir()
            }
            val logFile = logFiles[0]
            logFile.appendText(message)
            if (logFile.length() > 1024 * 1024) {
                rotateFiles()
            }
        } catch (e: Throwable) {
            crashlyticsService.recordException(e)
        }
    }

    private fun rotateFiles() {
        // Walks from index 1 down to 0, so 2.txt moves to 3.txt before 1.txt becomes 2.txt, which
        // leaves 1.txt free for the next write.
        for (i in logFiles.size - 2 downTo 0) {
            if (logFiles[i].exists()) {
                logFiles[i].renameTo(logFiles[i + 1])
            }
        }
    }
}
