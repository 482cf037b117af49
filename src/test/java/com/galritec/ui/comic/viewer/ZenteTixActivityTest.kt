/*
 * Tests the paged comic reader, ZenteTixActivity, against the local server. Each test creates a
 * user through the launch, opens the reader through ZenteTixIntentFactory and finds its ViewPager2
 * by searching the window. It then checks page counts, the seek bar, stored history, request
 * counts, alarms and notifications, started intents, or the result set when a read is refused.
 * open() returns the ActivityController so that a test can recreate the activity.
 */
package com.galritec.ui.comic.viewer

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import app.reading.model.ReadAction
import app.reading.model.ReadEpisodeModel
import app.router.IxviLiaIntentFactory
import com.galritec.worker.RebootReceiver
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.comic.viewer.pages.ZenteTixLastPageFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ZenteTixActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Creates the server before any test; the server field keeps a reference for request
            // counts.
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server = AppRun.server

    /** A user as the launcher creates it: the reader's read call needs its api key. */
    @Before
    fun createUser() {
        AppRun.launch()
        // Consuming the launcher's start keeps it out of the later started-intent checks.
        assertTrue(AppRun.settle { shadowOf(app).nextStartedActivity != null })
    }

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        // Clearing the static instance keeps each test's reading history local to that test.
        ComicDatabase.instance = null
    }

    /** The reader as the detail's read flow opens it: through its intent factory. */
    private fun open(episodeId: Int, readType: String, comicKey: String = "starlit-courier"): ActivityController<ZenteTixActivity> =
        Robolectric.buildActivity(
            ZenteTixActivity::class.java,
            ZenteTixIntentFactory().createIntent(app, episodeId, comicKey, readType, null)
        ).setup()

    /**
     * Depth-first search that returns the first ViewPager2 in the tree, or null when there is
     * none.
     */
    private fun findPager(view: android.view.View): android.view.View? {
        if (view is ViewPager2) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findPager(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun opensEpisodeShowsItsPagesAndRecordsTheReadOnce() {
        val controller = open(101, "free")
        val activity = controller.get()
        val pager = findPager(activity.window.decorView) as ViewPager2
        // 9 comic pages, then the ad, recommendation and end pages.
        assertTrue(AppRun.settle { pager.adapter?.itemCount == 12 })
        // The seek bar spans every page.
        val seekBar = (activity.findViewById<android.view.ViewGroup>(R.id.seek_bar_parent)).getChildAt(0) as android.widget.SeekBar
        // The seek bar is the first child of seek_bar_parent, and its max is the last page index:
        // 11 for 12 pages.
        assertTrue(AppRun.settle { seekBar.max == 11 })

        // A history row for the episode is stored locally alongside the read sent to the server.
        val history = runBlocking { ComicDatabase.getInstance(app).getEpisodeHistoryDao().getByEpisodeId(101) }
        assertNotNull(history)
        assertEquals(1, server.requests("/user_api/v1/comics/episodes/101/read"))
        // Recreated (a configuration change), the reader keeps the saved detail: no second read.
        controller.recreate()
        // After recreate() the old views are gone, so the pager is found again in the new window.
        val again = findPager(controller.get().window.decorView) as ViewPager2
        assertTrue(AppRun.settle { again.adapter?.itemCount == 12 })
        // The request count is still one, so the recreated activity sent no second read.
        assertEquals(1, server.requests("/user_api/v1/comics/episodes/101/read"))
    }

    @Test
    fun lastPageShowsTheNextEpisode() {
        val activity = open(101, "free").get()
        val pager = findPager(activity.window.decorView) as ViewPager2
        // The reader first turns to the episode's saved page (readData): only then is the jump its own.
        assertTrue(AppRun.settle { pager.adapter?.itemCount == 12 && activity.viewModel.readData.value != null })
        // 11 is the last index of the 12 pages; passing false jumps there without a smooth scroll.
        pager.setCurrentItem(11, false)
        assertTrue(AppRun.settle {
            activity.supportFragmentManager.fragments.any { it is ZenteTixLastPageFragment && it.isResumed }
        })
        // The end page names the next episode as "Ep. 2".
        assertTrue(AppRun.settle { AppRun.visibleTexts(activity.window.decorView).contains("Ep. 2") })
        // The "+" button counts the title's favourite on the server.
        val lastPage = activity.supportFragmentManager.fragments.first { it is ZenteTixLastPageFragment && it.isResumed }
        // Counting before the tap lets the check require exactly one new favourite request.
        val favorites = server.requests("/user_api/v1/comics/comic_titles/starlit-courier/update_favorite_count")
        // findButton returns null when no button has that text, so the !! fails the test at once.
        findButton(lastPage.requireView(), "+")!!.performClick()
        assertTrue(AppRun.settle { server.requests("/user_api/v1/comics/comic_titles/starlit-courier/update_favorite_count") == favorites + 1 })
        // Episode 2 is free: its next-episode button opens it at once.
        val nextButton = findButton(lastPage.requireView(), app.getString(R.string.viewer_next_episode))!!
        assertTrue(nextButton.isEnabled)
        nextButton.performClick()
        assertEquals(ReadEpisodeModel("starlit-courier", 102, "free", null), AppRun.nextStarted()?.getSerializableExtra("read_model"))
    }

    /**
     * Depth-first search for a Button whose text equals the given text; only Buttons match, not
     * other text views.
     */
    private fun findButton(view: android.view.View, text: String): android.view.View? {
        if (view is android.widget.Button && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findButton(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun ticketReadSchedulesTheRecoveryNoticeAndShowsTheTicketTimer() {
        // The title's detail page (here from a notice's intent to Top) stores the title first.
        AppRun.start(IxviLiaIntentFactory().createComicIntent(app, "starlit-courier"))
        // Up to 30 rounds are allowed for the title to be stored before the reader opens.
        assertTrue(AppRun.settle(30) { runBlocking { ComicDatabase.getInstance(app).getComicTitleDao().findByKey("starlit-courier") } != null })
        val activity = open(103, "ticket").get()
        val pager = findPager(activity.window.decorView) as ViewPager2
        // This ticket episode's pager holds 14 items.
        assertTrue(AppRun.settle { pager.adapter?.itemCount == 14 })
        // The server recovers the ticket in 23 hours: the notice alarm is set for then.
        val alarmManager = app.getSystemService(android.app.AlarmManager::class.java)
        assertTrue(AppRun.settle { shadowOf(alarmManager).scheduledAlarms.isNotEmpty() })
        // The time until the first alarm is converted to hours, so a value just under 23, such as
        // 22.998, passes. Anything at or below 22.9, or above 23.0, fails.
        val inHours = (shadowOf(alarmManager).scheduledAlarms.first().triggerAtTime - System.currentTimeMillis()) / 3_600_000.0
        assertTrue("alarm in $inHours h", inHours > 22.9 && inHours <= 23.0)
        // The reader's ticket frame counts down to it: 22 h 59 min.
        assertTrue(AppRun.settle { activity.findViewById<TextView>(R.id.hour_text).let { it.isShown && it.text == "22" } })
        // A remaining time just under 23 hours shows as 22 hours and 59 minutes.
        assertEquals("59", activity.findViewById<TextView>(R.id.minutes_text).text.toString())
        // A reboot would set the alarm again, and the alarm posts the recovered-ticket notice.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, RebootReceiver::class.java)))
        // Broadcasting the alarm's saved intent fires the alarm without waiting for its time.
        app.sendBroadcast(shadowOf(shadowOf(alarmManager).scheduledAlarms.first().operation).savedIntent)
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The wait lets the alarm's receiver post the notice before its text is read.
        assertTrue(AppRun.settle { notices.allNotifications.isNotEmpty() })
        assertEquals(app.getString(R.string.message_recovered_ticket_for_comic, "Starlit Courier"),
            notices.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun leadLinkPageOpensTheLink() {
        val activity = open(301, "free", "iron-garden").get()
        val pager = findPager(activity.window.decorView) as ViewPager2
        // 9 comic pages, the lead-link page, the ad page, the recommendation and end pages.
        assertTrue(AppRun.settle { pager.adapter?.itemCount == 13 })
        // Index 9 is the first page after the 9 comic pages, which is the lead-link page.
        pager.setCurrentItem(9, false)
        assertTrue(AppRun.settle {
            // The lead-link page is shown by a resumed ZenteTixAdFragment.
            activity.supportFragmentManager.fragments.any { it is com.galritec.ui.comic.viewer.pages.ZenteTixAdFragment && it.isResumed }
        })
        val page = activity.supportFragmentManager.fragments
            .first { it is com.galritec.ui.comic.viewer.pages.ZenteTixAdFragment && it.isResumed }
        // The click goes to the view tagged binding_1 if there is one, otherwise to the page's
        // first child.
        page.requireView().findViewWithTag<android.view.View>("binding_1")?.performClick()
            ?: (page.requireView() as android.view.ViewGroup).getChildAt(0).performClick()
        val opened = shadowOf(app).nextStartedActivity
        // The link opens as an ACTION_VIEW intent whose data is the page's URL.
        assertEquals(android.content.Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/iron-garden/goods", opened.dataString)
    }

    @Test
    fun failedDetailOffersRetryWhichLoadsTheEpisode() {
        // Only the next request for the episode's detail fails, so the retry can succeed.
        server.failNext("/comic_api/v1/episodes/102", 500)
        val activity = open(102, "free").get()
        assertTrue(AppRun.settle { AppRun.latestDialog() != null })
        val dialog = AppRun.latestDialog() as AlertDialog
        assertEquals(app.getString(R.string.error_retry_read),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val pager = findPager(activity.window.decorView) as ViewPager2
        // 10 comic pages, then the ad, recommendation and end pages.
        assertTrue(AppRun.settle { pager.adapter?.itemCount == 13 })
        // There is one read request across the failure and the retry together.
        assertEquals(1, server.requests("/user_api/v1/comics/episodes/102/read"))
    }

    @Test
    fun refusedEpisodeShowsTheServerMessageAndReturnsReadError() {
        // Episode 105 is sold for coins; the server refuses to read it with a ticket.
        val controller = open(105, "ticket")
        val activity = controller.get()
        // The refusal shows in an alert dialog carrying the server's own message.
        assertTrue(AppRun.settle { AppRun.latestDialog() != null })
        val dialog = AppRun.latestDialog() as AlertDialog
        assertEquals("This episode cannot be read with ticket",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The rounds let the positive button's action finish the activity.
        AppRun.settle(2) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(ReadAction.Cancel, shadowOf(activity).resultIntent.getSerializableExtra(ZenteTixActivity.READ_ERROR))
    }
}
