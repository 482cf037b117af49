/*
 * Test helpers that run the whole app under Robolectric against the local API server. launch and
 * start build activities from intents, and settle drives the main looper until a condition holds.
 * The other helpers read the screen: visible texts, the showing dialog, started intents and a
 * picture. readFirstEpisode chains them into a user path from detail page to reader, and the
 * server starts lazily once per test process.
 */
package com.galritec

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.router.IxviLiaIntentFactory
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.mypage.MyPageRun
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.ApiServer
import java.io.File
import java.time.Duration

/**
 * Runs the app as a user would here: the replacement API server on localhost (the app's
 * "galritec.apiDomain" setting points at it) and the launcher activity under Robolectric.
 */
object AppRun {
    val server: ApiServer by lazy {
        ApiServer.start().also { System.setProperty("galritec.apiDomain", it.baseUrl()) }
    }

    /** Starts the activity the launcher intent names, as the home screen would. */
    fun launch(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID gives every launch the same device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() carries the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Starts the activity [intent] names, as the system does for a startActivity of the app. */
    fun start(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Reads the first episode of [key] as a user does once the launcher has made the user: Top
     * opens the title's detail page, its read button starts the reader, the reader records the
     * read. Returns the reader.
     */
    fun readFirstEpisode(key: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val top = start(IxviLiaIntentFactory().createComicIntent(app, key)).get()
        val read = app.getString(R.string.read_free_text)
        // Waits up to 30 seconds for the read button's text to appear on the detail page.
        check(settle(30) { read in visibleTexts(top.window.decorView) })
        MyPageRun.click(top.window.decorView, read)
        val started = mutableListOf<Intent>()
        fun isReader(intent: Intent) = intent.component?.className?.endsWith("ZenteTixActivity") == true
        // nextStartedActivity removes each intent it returns, so every round drains the queue into
        // started until it yields null. The reader can then be found among several starts.
        check(settle { started += generateSequence { shadowOf(app).nextStartedActivity }; started.any(::isReader) })
        val activity = start(started.first(::isReader)).get()
        // The read counts as recorded once the title's row is marked visibleInHistory.
        check(settle { runBlocking { ComicDatabase.getInstance(app).getComicTitleDao().findByKey(key)?.visibleInHistory == true } })
        return activity
    }

    /** Settles until the texts on [root] have stayed the same for a second and a half. */
    fun settleTexts(root: View, seconds: Int = 20): List<String> {
        var last = visibleTexts(root)
        var since = System.currentTimeMillis()
        // The result of settle is ignored: on timeout the last snapshot is still returned.
        settle(seconds) {
            val now = visibleTexts(root)
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            }
            // since resets on every change, so texts that last change at 4.0 s end the wait at
            // about 5.5 s.
            System.currentTimeMillis() - since > 1500
        }
        return last
    }

    /** Runs the main looper (and its clock) until [done] holds or [seconds] pass. */
    fun settle(seconds: Int = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // idleFor advances the looper's clock by 100 ms and runs what falls due, while the 20
            // ms sleep gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check after the deadline.
        return done()
    }

    /** Settles until the app starts an activity, and returns its intent (null if none starts). */
    fun nextStarted(): Intent? {
        var started: Intent? = null
        // This consumes the intent from the started queue.
        settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        return started
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts a user sees on the view tree. */
    fun visibleTexts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        // Buttons are TextViews too, so their labels count; blank texts are dropped.
        if (root is TextView) return listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        if (root !is ViewGroup) return emptyList()
        return (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
    }

    /** Draws [root] into target/screens/[name].png. */
    fun screenshot(root: View, name: String): File {
        // A zero-sized view would make createBitmap throw, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
