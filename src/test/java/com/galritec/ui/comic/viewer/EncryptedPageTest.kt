/*
 * Checks that the paged reader fetches an encrypted page from the local server, decodes it and
 * shows it as a bitmap. After a user is created through the launch, ZenteTixActivity opens episode
 * 302 of iron-garden. The test waits until the resumed page fragment's image view holds a bitmap
 * of non-zero width, then confirms that the page file was requested exactly once.
 */
package com.galritec.ui.comic.viewer

import android.graphics.drawable.BitmapDrawable
import androidx.viewpager2.widget.ViewPager2
import com.galritec.AppRun
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.comic.viewer.pages.ZenteTixComicPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EncryptedPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Creates the server before the test opens the reader.
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    @Test
    fun encryptedPageIsDecryptedAndShown() {
        AppRun.launch()
        // Consumes the launcher's start, so that only the reader's own activity follows.
        assertTrue(AppRun.settle { shadowOf(app).nextStartedActivity != null })
        val activity = Robolectric.buildActivity(ZenteTixActivity::class.java,
            ZenteTixIntentFactory().createIntent(app, 302, "iron-garden", "free", null)).setup().get()
        // The page server sends AES-encrypted bytes; the page shows the decoded picture.
        val page = { activity.supportFragmentManager.fragments.firstOrNull { it is ZenteTixComicPageFragment && it.isResumed } }
        // Up to 20 rounds are allowed for the download and the decode. The image is found by its
        // tag, or otherwise as the first direct ViewerPageImageView child.
        assertTrue(AppRun.settle(20) {
            val image = page()?.view?.findViewWithTag<ViewerPageImageView>("binding_1") ?: page()?.view?.let { v ->
                (v as android.view.ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<ViewerPageImageView>().firstOrNull() }
            }
            // A failed load shows the bg_load_failed shape instead of a bitmap.
            ((image?.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) > 0
        })
        // A single request shows the picture came from one fetch, with no repeated download.
        assertEquals(1, AppRun.server.requests("/comic_data/iron-garden/2/1.png"))
    }
}
