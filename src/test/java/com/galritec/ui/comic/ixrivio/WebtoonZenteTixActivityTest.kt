package com.galritec.ui.comic.ixrivio

import com.galritec.AppRun
import com.galritec.data.db.ComicDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import app.binding.HomeZonesBinding
import app.binding.RecoveryBinding
import app.reading.model.PopularTitleAdapter
import app.reading.model.ReadEpisodeModel
import com.galritec.ui.comic.ixrivio.dialog.BottomSheetDialogFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WebtoonZenteTixActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server = AppRun.server

    /** A user as the launcher creates it: the read call needs its api key. */
    @Before
    fun createUser() {
        AppRun.launch()
        assertTrue(AppRun.settle { shadowOf(app).nextStartedActivity != null })
    }

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    @Test
    fun opensWebtoonEpisodeAndRecordsTheReadOnce() {
        val readsBefore = server.requests("/user_api/v1/comics/episodes/201/read")
        val activity = open(201)

        // The strip's state: one URL per page of the 9-page episode; the bar spans pages + 2.
        assertTrue(AppRun.settle { activity.viewModel.viewState.value?.comicUrlList?.size == 9 })
        assertEquals(11, activity.binding.seekBar.max)
        assertEquals("Midnight Bakery Episode 1", activity.binding.toolbar.title)

        val db = ComicDatabase.getInstance(app)
        assertNotNull(runBlocking { db.getEpisodeHistoryDao().getByEpisodeId(201) })
        assertEquals(readsBefore + 1, server.requests("/user_api/v1/comics/episodes/201/read"))
    }

    /** Opens a Midnight Bakery episode as the detail's read flow does: through the intent factory. */
    private fun open(episodeId: Int): WebtoonZenteTixActivity {
        val intent = WebtoonIntentFactory().createIntent(app, episodeId, "midnight-bakery", "free", null)
        controller = Robolectric.buildActivity(WebtoonZenteTixActivity::class.java, intent).setup()
        return controller.get()
    }

    private lateinit var controller: ActivityController<WebtoonZenteTixActivity>

    /** Opens an episode and scrolls the strip to its end row. */
    private fun openEndRow(episodeId: Int): Pair<WebtoonZenteTixActivity, HomeZonesBinding> {
        val activity = open(episodeId)
        val strip = activity.binding.webtoonZone.pageRecycler
        assertTrue(AppRun.settle { strip.adapter != null && activity.viewModel.selectEpisode.value != null })
        val last = strip.adapter!!.itemCount - 1
        // The recommendations row grows once its titles arrive, so the scroll is repeated until the
        // end row is laid out.
        val lm = strip.layoutManager!!
        assertTrue(AppRun.settle { lm.findViewByPosition(last) != null || false.also { strip.scrollToPosition(last) } })
        val row = strip.getChildViewHolder(lm.findViewByPosition(last)!!) as ixrivio.WebtoonViewHolder
        // The end row names the next episode; the seek bar follows the strip.
        assertEquals(View.VISIBLE, row.binding.favoriteZone.root.visibility)
        assertEquals(last + 1, activity.binding.seekBar.progress)
        return activity to row.binding
    }

    private fun startedReadModel(): ReadEpisodeModel? =
        AppRun.nextStarted()?.getSerializableExtra("read_model") as ReadEpisodeModel?

    @Test
    fun stripShowsPagesAndEndRowWhoseFavouriteCountsAndFreeNextEpisodeOpensDirectly() {
        val (activity, endRow) = openEndRow(201)
        // The favourite button counts the title's favourite on the server.
        endRow.favoriteZone.favButton.performClick()
        assertTrue(AppRun.settle { server.requests("/user_api/v1/comics/comic_titles/midnight-bakery/update_favorite_count") == 1 })
        // The recommendations row above it lists the server's titles; a tap opens the title on Top.
        val strip = activity.binding.webtoonZone.pageRecycler
        val recommendations = (strip.getChildViewHolder(strip.layoutManager!!.findViewByPosition(8)!!) as ixrivio.WebtoonViewHolder)
            .binding.popularZone.recyclerView
        assertTrue(AppRun.settle { recommendations.childCount > 0 })
        recommendations.getChildAt(0).performClick()
        assertEquals((recommendations.adapter as PopularTitleAdapter).comicList[0].key, AppRun.nextStarted()?.getStringExtra("comic_key"))
        endRow.favoriteZone.ticketFrame.nextButton.performClick()
        // 9 pages, the last page's row shows the recommendations, then the end row.
        assertEquals(10, activity.binding.webtoonZone.pageRecycler.adapter!!.itemCount)
        val model = startedReadModel()
        assertEquals(202, model?.episodeId)
        assertEquals("free", model?.readType)
    }

    @Test
    fun aTicketNextEpisodeAsksInTheSheetThenOpens() {
        val (activity, endRow) = openEndRow(202)
        endRow.favoriteZone.ticketFrame.nextButton.performClick()
        assertTrue(AppRun.settle { activity.supportFragmentManager.findFragmentByTag("BottomSheet") != null })
        // The device turns: the sheet comes back with the same episode.
        val turned = controller.recreate().get()
        val sheet = turned.supportFragmentManager.findFragmentByTag("BottomSheet") as BottomSheetDialogFragment
        val binding = androidx.databinding.DataBindingUtil.getBinding<RecoveryBinding>(sheet.requireView())!!
        assertEquals("Ep. 3", binding.titleView.text.toString())
        binding.rootLayout.performClick()
        val model = startedReadModel()
        assertEquals(203, model?.episodeId)
        assertEquals("ticket", model?.readType)
    }

    @Test
    fun aRefusedReadOrEpisodeFetchOffersRetryWhichLoadsTheStrip() {
        for (path in listOf("/user_api/v1/comics/episodes/201/read", "/comic_api/v1/episodes/201")) {
            server.failNext(path, 500)
            val activity = open(201)
            assertTrue(AppRun.settle { AppRun.latestDialog()?.isShowing == true })
            val dialog = AppRun.latestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(app.getString(com.galritec.R.string.error_retry_read),
                dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(AppRun.settle { activity.binding.webtoonZone.pageRecycler.adapter?.itemCount == 10 })
        }
    }
}
