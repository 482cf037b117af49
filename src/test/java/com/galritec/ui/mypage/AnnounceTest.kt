/*
 * Opens the announcements list through the my page tile's route and waits for the server's
 * announcements, not the empty state, to show. It then taps the second row and checks that a web
 * view screen starts with that announcement's detail address.
 */
package com.galritec.ui.mypage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galritec.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnnounceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // This only reads the property, so whatever its getter sets up is ready before the
            // first test of the class.
            AppRun.server
        }
    }

    /**
     * Depth-first search: it returns the view itself if it is a RecyclerView, otherwise the first
     * one found among its children in index order, or null if there is none.
     */
    private fun recycler(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun listShowsTheServersAnnouncementsAndARowOpensItsDetailPage() {
        val app = MyPageRun.app
        // The my page tile's route.
        val intent = MyPageRun.component.announceRouter().createIntent(app)
        val activity = AppRun.start(intent).get()
        val root = activity.window.decorView
        assertTrue(AppRun.settle { "Welcome to Galritec Comics" in AppRun.visibleTexts(root) })
        val texts = AppRun.visibleTexts(root)
        assertTrue(texts.toString(), "Cloud Runner season 2 starts" in texts)
        assertTrue(texts.toString(), "No announcements yet" !in texts)

        // The row click is throttled for a second after the clock's start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val list = recycler(root)!!
        // Position 1 is the second row. The expected address ends in "/4", so this row must carry
        // the server's announcement numbered 4.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(row.performClick())
        // The predicate never holds, so settle just runs queued work for its full count before the
        // started activity is read.
        AppRun.settle(2) { false }
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.galritec.ui.webview.WebViewActivity", started.component!!.className)
        assertEquals(MyPageRun.component.webUrl().announcementDetail + "/4", started.getStringExtra("URL"))
    }
}
