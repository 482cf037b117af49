/*
 * Implements FileLogArchiver and fixes the archive locations. The archive is app_log.zip in an
 * app_log_zip folder under files storage, and a temporary zip sits in the cache directory.
 */
package app.filelog

import android.content.Context
import app.time.inject.CrashlyticsService
import java.io.File

class FileLogPaths constructor(
    appContext: Context,
    private val fileLogProcessor: LogProcessor,
    private val crashlyticsService: CrashlyticsService
) : FileLogArchiver {
    private val zipDir = File(appContext.filesDir, "app_log_zip")
    private val zipFile = File(zipDir, "app_log.zip")
    private val tmpZipFile = File(appContext.cacheDir, "tmp_app_log.zip")
}
