/*
 * Drives the Top page end to end. After launching the app and reading one episode, it opens
 * IxviLiaFragment through HomePages and waits for the feature sections, carousel and reading
 * history to load from the test server, then saves a screenshot. It then checks two taps: the
 * history card emits a ComicKey event on the view model scoped to the host activity, and a
 * feature's show-more button starts the feature activity with that feature's path. NATIVE graphics
 * mode gives the screenshot real drawing.
 */
package com.galritec.home

import androidx.recyclerview.widget.RecyclerView
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.comic.top.IxviLiaFragment
import com.galritec.ui.comic.top.IxviLiaViewModel
import event.ComicEventData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComicTopTest {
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
    fun topListsTheCatalogsFeaturesAndTheTitleReadBefore() {
        AppRun.launch()
        // Reading an episode before opening the page is what gives the history list the single
        // entry checked below.
        AppRun.readFirstEpisode("iron-garden")
        val page = HomePages.open(IxviLiaFragment::class.java)
        val root = HomePages.root(page)
        // The wait ends only once Completed series is visible. On failure, the message lists what
        // was visible when the assertion ran.
        assertTrue(HomePages.texts(page).toString(), AppRun.settle { HomePages.texts(page).contains("Completed series") })
        val texts = HomePages.texts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("New arrivals", "Slow days", "Starlit Courier", "Midnight Bakery")))
        val history = root.findViewById<RecyclerView>(R.id.history_title_recycler_view)
        assertTrue(AppRun.settle { history.adapter?.itemCount == 1 })
        assertEquals(2, root.findViewById<RecyclerView>(R.id.top_carousel).adapter!!.itemCount)
        AppRun.screenshot(root, "comic_top")

        // A tap on the history card asks the Top screen to open that title.
        val events = mutableListOf<ComicEventData>()
        val fragment = page.get().supportFragmentManager.findFragmentByTag("page")!!
        // The provider is keyed on the host activity, and the history tap's event is expected on
        // that instance.
        val viewModel = androidx.lifecycle.ViewModelProvider(page.get(), HomePages.component.accountRepositoryProvider.get())[IxviLiaViewModel::class.java]
        viewModel.events.observe(fragment) { events.add(it) }
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.image_view).performClick()
        assertEquals(listOf(ComicEventData.ComicKey("iron-garden", "")), events)

        // "Show more" on the first feature opens that feature's list.
        val features = root.findViewById<RecyclerView>(R.id.recycler_view)
        features.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.show_more_button).performClick()
        val started = shadowOf(page.get()).nextStartedActivity
        assertEquals("com.galritec.ui.comic.feature.ComicFeatureActivity", started.component!!.className)
        assertEquals("new-arrivals", started.getStringExtra("feature_path"))
    }
}
