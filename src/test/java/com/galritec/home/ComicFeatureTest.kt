/*
 * Launches the feature list activity for one feature path and title, then waits until its two rows
 * are bound. It checks the row titles and a toolbar title taken from the intent. It also checks
 * that tapping a row starts the Top screen with that row's comic_key extra, read from
 * Robolectric's record of started intents rather than a shown activity.
 */
package com.galritec.home

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.comic.feature.ComicFeatureActivity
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
class ComicFeatureTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    @Test
    fun featureListShowsItsTitlesAndATapOpensTheTitleOnTop() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ComicFeatureActivity.createIntent(app, "slice-of-life", "Slow days")
        val activity = Robolectric.buildActivity(ComicFeatureActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // The child count can reach two before the rows' texts are bound, so the wait also
        // requires some visible text.
        assertTrue(AppRun.settle { list.childCount == 2 && AppRun.visibleTexts(list).isNotEmpty() })
        assertTrue(AppRun.visibleTexts(list).containsAll(listOf("Midnight Bakery", "Quiet Harbor")))
        assertEquals("Slow days", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        // Child 1 is the second laid-out row, and the expected quiet-harbor key assumes that row
        // is Quiet Harbor.
        list.getChildAt(1).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.galritec.ui.top.TopActivity", started.component!!.className)
        assertEquals("quiet-harbor", started.getStringExtra("comic_key"))
    }
}
