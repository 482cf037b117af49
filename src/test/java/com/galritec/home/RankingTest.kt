/*
 * Checks the ranking page against the server's own data. It first fetches the ranking JSON with a
 * direct OkHttp call, then opens RankingTopFragment. It compares the adapter's titles with the
 * server's order, checks the first row's visible rank and title, and checks the ComicKey event
 * that tapping that row emits through the activity-scoped RankingViewModel.
 */
package com.galritec.home

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.ranking.top.RankingTopFragment
import event.ComicEventData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ranking.RankingListItem
import ranking.RankingViewModel

@RunWith(RobolectricTestRunner::class)
class RankingTest {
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
    fun rankingListsTitlesInTheServersOrderAndATapOpensTheTitle() {
        val body = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(AppRun.server.baseUrl() + "comic_api/v1/comic_titles/ranking").build()).execute().body!!.string()
        val ranking = JSONObject(body).getJSONArray("comic_ranking")
        // The expected titles come from the server's response rather than fixed strings, so the
        // test follows whatever ranking the test server returns.
        val expected = (0 until ranking.length()).map { ranking.getJSONObject(it).getString("title") }

        val page = HomePages.open(RankingTopFragment::class.java)
        val list = HomePages.root(page).findViewById<RecyclerView>(R.id.recycler_view)
        // This wait's result is not asserted. The next line asserts the count, with all visible
        // texts as the failure message.
        AppRun.settle { list.adapter!!.itemCount == expected.size }
        assertEquals(HomePages.texts(page).toString(), expected.size, list.adapter!!.itemCount)
        val adapter = (page.get().supportFragmentManager.findFragmentByTag("page") as RankingTopFragment).adapter
        assertEquals(expected, (0 until adapter.itemCount).map { (adapter.getItem(it) as RankingListItem).uiModel.title })
        // The first row shows rank 1 and its title.
        AppRun.settle { list.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(AppRun.visibleTexts(first).toString(), AppRun.visibleTexts(first).containsAll(listOf("1", expected[0])))

        val viewModel = ViewModelProvider(page.get(), HomePages.component.accountRepositoryProvider.get())[RankingViewModel::class.java]
        val events = mutableListOf<ComicEventData>()
        // observeForever needs no lifecycle owner, so the event from the click below is recorded
        // without tying the observer to the fragment.
        viewModel.result.observeForever { events.add(it) }
        first.performClick()
        assertEquals(listOf(ComicEventData.ComicKey(ranking.getJSONObject(0).getString("key"), "")), events)
    }
}
