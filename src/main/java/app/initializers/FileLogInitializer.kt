/*
 * Sets up file logging. It plants a Timber tree that writes only error-level messages, tagged with
 * the caller's file name and line number, through FileLogHandler. It also registers activity
 * callbacks that log lifecycle events through the shared logger. The fragment callbacks live here
 * so the activity callbacks can register and unregister one shared instance on every fragment
 * activity.
 */
package app.initializers

import android.app.Application
import android.util.Log
import app.common.CoroutineDispatchers
import app.common.Logger
import app.filelog.FileLogHandler
import app.filelog.FileLogProcessor
import app.filelog.LogProcessor
import timber.log.Timber

class FileLogInitializer(
    private val dispatchers: CoroutineDispatchers,
    private val fileLogProcessor: FileLogProcessor,
    val logger: Logger
) : Initializer {
    private val lifecycleCallbacks = ActivityLoggingCallbacks(this)
    /**
     * Public because ActivityLoggingCallbacks registers and unregisters this exact instance.
     */
    val fragmentCallbacks = FragmentLifecycleLogger(this)

    override fun init(application: Application) {
        logger.logInfo("FileLogInitializer # init")

        Timber.plant(FileLogTree(dispatchers, fileLogProcessor))
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    class FileLogTree(
        dispatchers: CoroutineDispatchers,
        fileLogRepo: LogProcessor
    ) : Timber.Tree() {
        /**
         * Each tree builds its own handler from the injected dispatchers and processor.
         */
        private val logRepository = FileLogHandler(
            dispatchers,
            fileLogRepo
        )

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority != Log.ERROR) {
                // エラーログ以外はファイルログに保存しない
                return
            }

            // スタックトレースを使ってTimberを直接呼び出してる場所を特定する
            val fileName: String
            val lineNum: Int
            // Example: if the frames after this method are [Timber.kt, Timber.kt, A.kt, B.kt], the
            // loop stops at the second Timber.kt and B.kt is used. If no frame matches, the elvis
            // return drops the message without writing it.
            val stackTraceElement = Thread.currentThread().stackTrace.let { stack ->
                var ret: StackTraceElement? = null
                for (i in stack.indices) {
                    // Finds the first Timber.kt frame that is followed by a non-Timber frame,
                    // then takes the frame after that one.
                    if (stack[i].fileName == "Timber.kt" && stack[i + 1].fileName != "Timber.kt") {
                        ret = stack[i + 2]
                        break
                    }
                }
                ret
            } ?: return

            fileName = stackTraceElement.fileName
            lineNum = stackTraceElement.lineNumber
            // At this point priority is always Log.ERROR, because lower priorities returned
            // earlier.
            logRepository.fileLog(priority, lineNum, message, fileName)
        }
    }
}
