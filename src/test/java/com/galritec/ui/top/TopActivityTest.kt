/*
 * Robolectric tests that drive TopActivity the way the app reaches it. splashHandOff launches the
 * app and takes the first intent started, and startTop builds a TopActivity from that intent or
 * from a notice or link intent derived from it. Conditions that come true later are awaited with
 * AppRun.settle. The tests then read the pager page, visible texts, started intents and toasts.
 * After each test the static ComicDatabase instance is closed and cleared, so no test inherits the
 * previous one's database.
 */
package com.galritec.ui.top

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.comic.detail.ComicDetailViewModel
import app.router.IxviLiaIntentFactory
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.galritec.AppRun
import com.galritec.GalritecApplication
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.comic.detail.ComicDetailFragment
import com.galritec.ui.comic.feature.ComicFeatureActivity
import com.galritec.ui.ranking.top.RankingTopFragment
import com.galritec.ui.webview.WebViewActivity
import event.ComicEventData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TopActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Read once for the class before any test; the value itself is unused, so only what
            // reaching it sets going matters.
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        // ComicDatabase.instance is static and outlives the application Robolectric rebuilds for
        // each test; closing and nulling it leaves no closed or stale instance behind.
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    /** The launcher's splash creates the user on the server and hands on to Top: that intent. */
    private fun splashHandOff(): Intent {
        AppRun.launch()
        // The test fails if settle reports that no activity was ever started; nextStartedActivity
        // then removes that intent from the queue, so started() later sees only what came after.
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The default is evaluated on each call, so every default start runs the splash launch again;
     * get() casts the controller's activity, which must be a TopActivity.
     */
    private fun startTop(intent: Intent = splashHandOff()): TopActivity = AppRun.start(intent).get() as TopActivity

    /** The intents started since the last look (the permission request among them). */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun texts(top: TopActivity) = AppRun.visibleTexts(top.window.decorView)

    /**
     * Empty when there is no detail fragment, more than one, or one without a view yet, so a
     * settle condition on it stays false until the page is built.
     */
    private fun detailTexts(top: TopActivity): List<String> =
        top.supportFragmentManager.fragments.filterIsInstance<ComicDetailFragment>().singleOrNull()
            ?.view?.let { AppRun.visibleTexts(it) }.orEmpty()

    private fun pager(top: TopActivity) = top.findViewById<ViewPager2>(R.id.view_pager)

    @Test
    fun launcherRestsOnTheComicTopWithTheCatalogsTitles() {
        val top = startTop()
        // The catalog titles appear only later, so the test waits for them before checking that
        // page 0 is current.
        assertTrue(AppRun.settle { texts(top).containsAll(listOf("Starlit Courier", "Midnight Bakery")) })
        assertEquals(0, pager(top).currentItem)
        assertTrue(top.findViewById<View>(R.id.bottom_navigation_view).isShown)
        val permissionRequest = shadowOf(top).lastRequestedPermission
        assertEquals(1001, permissionRequest.requestCode)
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), permissionRequest.requestedPermissions.toList())
    }

    @Test
    fun aBottomNavigationTapShowsTheRankingPage() {
        val top = startTop()
        top.findViewById<View>(R.id.bottom_nav_ranking).performClick()
        // The tap moves the pager at once, but the fragment is resumed and shown only later, hence
        // the check inside settle(30).
        assertEquals(1, pager(top).currentItem)
        assertTrue(AppRun.settle(30) {
            top.supportFragmentManager.fragments.filterIsInstance<RankingTopFragment>().singleOrNull()
                ?.let { it.isResumed && it.requireView().isShown } == true
        })
    }

    @Test
    fun aComicKeyEventOpensThatTitlesDetailPage() {
        val top = startTop()
        // Same owner and factory as the activity's own provider, so this is the instance
        // TopActivity observes; setValue is allowed because the Robolectric test thread is the
        // main thread.
        ViewModelProvider(top, top.viewModelFactory)[ComicDetailViewModel::class.java].events
            .setValue(ComicEventData.ComicKey("midnight-bakery", ""))
        // The key lands on page 5, the detail page, and the bottom navigation is hidden while it
        // shows.
        assertTrue(AppRun.settle(30) { pager(top).currentItem == 5 && detailTexts(top).contains("Midnight Bakery") })
        assertFalse(top.findViewById<View>(R.id.bottom_navigation_view).isShown)
    }

    @Test
    fun aNoticeOfATitleOpensTopOnItsDetailPage() {
        // The returned intent is discarded: only the splash run matters, so the user it creates
        // exists before Top opens from the notice.
        splashHandOff()
        val top = startTop(IxviLiaIntentFactory().createComicIntent(app, "quiet-harbor"))
        assertTrue(AppRun.settle(30) { pager(top).currentItem == 5 && detailTexts(top).contains("Quiet Harbor") })
    }

    @Test
    fun featureAndAnnouncementLinksReachTheirScreens() {
        val handOff = splashHandOff()
        // Intent(handOff) copies the hand-off intent, component and extras included, and only the
        // data is replaced by the link.
        startTop(Intent(handOff).setData(Uri.parse("comicflip-g://comic/feature/new-arrivals")))
        // The filter leaves out intents without a component, such as the permission request;
        // single demands exactly one with a component.
        val feature = started().single { it.component != null }
        assertEquals(ComicFeatureActivity::class.java.name, feature.component!!.className)
        assertEquals("new-arrivals", feature.getStringExtra("feature_path"))

        // The first drain emptied the queue, so this single() sees only what the second Top
        // started.
        startTop(Intent(handOff).setData(Uri.parse("comicflip-g://announcement/5")))
        val announcement = started().single { it.component != null }
        assertEquals(WebViewActivity::class.java.name, announcement.component!!.className)
        // The expected URL is built from the app's own configuration plus the "/5" from the link.
        val webUrl = (app as GalritecApplication).componentLazy.value.webUrl()
        assertEquals(webUrl.announcementDetail + "/5", announcement.getStringExtra("URL"))
    }

    @Test
    fun searchIconDetailLinkSecondKeyAndShowAllReachTheirPages() {
        val handOff = splashHandOff()
        val home = startTop(Intent(handOff))
        // The search button may not exist until the page's views are built, hence the nullable
        // lookup inside settle.
        assertTrue(AppRun.settle { home.findViewById<View?>(R.id.searchButton)?.isShown == true })
        home.findViewById<View>(R.id.searchButton).performClick()
        assertEquals(4, pager(home).currentItem)

        // A detail link starts Top cold on that title; a second key to the running Top shows
        // the new title.
        val controller = AppRun.start(Intent(handOff).setData(Uri.parse("comicflip-g://comic/detail/midnight-bakery")))
        val top = controller.get() as TopActivity
        assertTrue(AppRun.settle(30) { pager(top).currentItem == 5 && detailTexts(top).contains("Midnight Bakery") })
        // pause, newIntent, resume is the order a running activity receives a new intent in; the
        // same TopActivity instance stays, so top still refers to it.
        controller.pause().newIntent(IxviLiaIntentFactory().createComicIntent(app, "starlit-courier")).resume()
        // Requiring the old title's first episode to be gone shows the page was replaced rather
        // than shown beside the new title.
        assertTrue(AppRun.settle(30) { detailTexts(top).let { "Starlit Courier Episode 6" in it && "Midnight Bakery Episode 1" !in it } })
        assertEquals("Starlit Courier", top.findViewById<CollapsingToolbarLayout>(R.id.collapsing_frame).title)

        top.findViewById<View>(R.id.show_all_chapters_text).performClick()
        // Show-all lands on page 6, and the wait lasts until the episode count is shown.
        assertTrue(AppRun.settle(30) { pager(top).currentItem == 6 && texts(top).contains("6 Episodes") })
    }

    @Test
    fun theSecondBackPressFinishesTheFirstDoesNot() {
        val top = startTop()
        assertTrue(AppRun.settle { texts(top).contains("Starlit Courier") })
        // The pages shown so far are in the history: back first returns to the comic tab and
        // forgets them.
        top.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager(top).currentItem)
        assertFalse(top.isFinishing)
        // Then the first press only warns, the second within two seconds leaves.
        top.onBackPressedDispatcher.onBackPressed()
        // Compared with the string resource rather than a literal, so the check holds in any
        // locale.
        assertEquals(top.getString(R.string.backpress_confirm), ShadowToast.getTextOfLatestToast())
        assertFalse(top.isFinishing)
        top.onBackPressedDispatcher.onBackPressed()
        assertTrue(top.isFinishing)
    }
}
