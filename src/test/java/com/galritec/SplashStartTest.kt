/*
 * Launches the app through AppRun against the local server and checks the splash screen's
 * outcomes. A new user must be created and stored before the hand-off to Top, and a relaunch must
 * keep that user and finish a pending link. Server failures and a frozen account must end in a
 * dialog. Each test waits with AppRun.settle before asserting.
 */
package com.galritec

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.preferences.UserPreferences2
import com.galritec.data.db.ComicDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    companion object {
        /** Before the application is created, so its settings point at the server. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server = AppRun.server

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        // Nulled so the next test builds a new database instance.
        ComicDatabase.instance = null
    }

    private fun dialogMessage(): String {
        assertTrue(AppRun.settle { AppRun.latestDialog() != null })
        // The message sits in the AlertDialog's standard android.R.id.message view.
        return (AppRun.latestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun launcherCreatesUserOnServerStoresItAndHandsOnToTop() {
        AppRun.launch()
        // peek leaves the intent queued so the next line can consume and check it.
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals("com.galritec.ui.top.TopActivity", shadowOf(app).nextStartedActivity.component!!.className)
        val prefs = UserPreferences2(app)
        assertTrue(prefs.userCode.isNotEmpty())
        // The stored key is one the server issued: an authenticated call with it is answered.
        val items = okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url(server.baseUrl() + "user_api/v1/items").header("x-api-key", prefs.apiKey).build()
        ).execute()
        // A 200 here shows the server accepts the stored key as x-api-key.
        assertEquals(200, items.code)
    }

    @Test
    fun relaunchKeepsTheStoredUserAndFinishesAPendingLink() {
        AppRun.launch()
        // nextStartedActivity consumes the hand-off intent, so the following launch's wait sees
        // only its own start.
        assertTrue(AppRun.settle { shadowOf(app).nextStartedActivity != null })
        val prefs = UserPreferences2(app)
        val apiKey = prefs.apiKey
        AppRun.launch()
        assertTrue(AppRun.settle { shadowOf(app).nextStartedActivity != null })
        assertEquals(apiKey, prefs.apiKey)

        // A link left unfinished is completed against the server before the hand-off.
        prefs.setLinking(true)
        AppRun.launch()
        assertTrue(AppRun.settle { shadowOf(app).nextStartedActivity != null })
        assertEquals(false, prefs.isLinking)
    }

    @Test
    fun serverErrorShowsTheErrorDialog() {
        // Only the next create_user call fails, with status 500.
        server.failNext("/user_api/v1/auth/create_user", 500)
        AppRun.launch()
        assertEquals(app.getString(R.string.splash_error_message), dialogMessage())
    }

    @Test
    fun frozenUserShowsTheServersMessage() {
        AppRun.launch()
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        val prefs = UserPreferences2(app)
        server.freeze(prefs.apiKey)
        // After clear() the app holds no stored key. Both launches share AppRun's fixed
        // ANDROID_ID, and the dialog must show the server's text rather than a string resource.
        prefs.clear()
        AppRun.launch()
        assertEquals("This account has been suspended.", dialogMessage())
    }
}
