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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        // The detail's read flow opens a webtoon through the intent factory.
        val intent = WebtoonIntentFactory().createIntent(app, 201, "midnight-bakery", "free", null)
        val activity = Robolectric.buildActivity(WebtoonZenteTixActivity::class.java, intent).setup().get()

        // The strip's state: one URL per page of the 9-page episode; the bar spans pages + 2.
        assertTrue(AppRun.settle { activity.viewModel.viewState.value?.comicUrlList?.size == 9 })
        assertEquals(11, activity.binding.seekBar.max)
        assertEquals("Midnight Bakery Episode 1", activity.binding.toolbar.title)

        val db = ComicDatabase.getInstance(app)
        assertNotNull(runBlocking { db.getEpisodeHistoryDao().getByEpisodeId(201) })
        assertEquals(1, server.requests("/user_api/v1/comics/episodes/201/read"))
    }
}
