/*
 * Checks that once the app's initializers run, an error passed to TimberLogger ends up in the file
 * log. FileLogInitializer runs in a set with the dark-mode and ads initializers, and each gets the
 * same application. The test then polls the log file for the message.
 */
package app.initializers

import android.app.Application
import app.common.CoroutineDispatchers
import app.common.Env
import app.common.TimberLogger
import app.filelog.FileLogProcessor
import app.preferences.MyPageSettingsPrefs
import app.state.ObservableFlag
import app.time.inject.LocalCrashlyticsService
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileLogInitializerTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    @After
    fun uproot() {
        // Removes every Timber tree planted during the test so none carries into the next one.
        Timber.uprootAll()
    }

    @Test
    fun errorLoggedAfterStartLandsInFileLog() {
        val crashlytics = LocalCrashlyticsService()
        val env = Env("", "", "1.0", "1", "com.galritec", "dev", false, "", "", "", "", "")
        val logger = TimberLogger(crashlytics, env)
        val dispatchers = CoroutineDispatchers(Dispatchers.Main, Dispatchers.IO, Dispatchers.Default)
        val initializers = setOf(
            FileLogInitializer(dispatchers, FileLogProcessor(application, crashlytics), logger),
            DarkModeInitializer(MyPageSettingsPrefs(application), logger, dispatchers),
            AdsInitializer(env, logger, ObservableFlag()),
        )
        initializers.forEach { it.init(application) }

        logger.logError(IllegalStateException("file log check"))

        val logFile = File(application.filesDir, "app_log/1.txt")
        // The file may be written after logError returns, so the test polls every 20 ms for up to
        // 5 seconds and then reads whatever is there.
        val deadline = System.currentTimeMillis() + 5_000
        while (!(logFile.exists() && logFile.readText().contains("file log check")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val text = logFile.readText()
        assertTrue(text, text.contains("file log check"))
        // The entry must also carry this test's file name followed by a colon.
        assertTrue(text, text.contains("FileLogInitializerTest.kt:"))
    }
}
