/*
 * Drives the profile page against the test server: loading, showing the profile again after its
 * view is rebuilt, saving edits, and a save refused for a frozen account. Each test first makes a
 * new user through the launcher, then opens the page, waits for the gender option to show, and
 * picks a gender and a comic category. Leaving through the up button saves. The test then reads
 * the server's stored profile over HTTP instead of the screen. Sorted by name, the tests run "a…",
 * then "l…", then "o…", so the freeze comes last.
 */
package com.galritec.ui.mypage

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.preferences.UserPreferences2
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.mypage.profile.MyPageProfileActivity
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)

/** The server freezes the device's user, so the frozen case runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MyPageProfileTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    private val app get() = MyPageRun.app

    /** Frames come as the tests move the clock, so a spinning progress bar cannot keep the looper busy for ever. */
    @Before
    fun spaceFrames() {
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun closeDatabase() {
        // The instance is cleared after closing, so a later test cannot get the closed database
        // back from it.
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    /**
     * Reads the profile straight from the server with the user's api key and returns the raw JSON
     * body, so saves are checked where they land.
     */
    private fun serverProfile(apiKey: String): String =
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(AppRun.server.baseUrl() + "user_api/v1/profile")
            .header("x-api-key", apiKey).build()).execute().body!!.string()

    /**
     * The first ImageButton in a depth-first walk is taken as the page's up button.
     */
    private fun upButton(v: View): ImageButton? =
        if (v is ImageButton) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { upButton(g.getChildAt(it)) } }

    /**
     * The gender label only shows once the profile has loaded. The edits are left unsaved: the
     * caller decides whether the up button saves them.
     */
    private fun openAndEdit(): MyPageProfileActivity {
        val activity = Robolectric.buildActivity(MyPageProfileActivity::class.java).setup().get()
        val woman = app.getString(R.string.woman)
        assertTrue(AppRun.settle { MyPageRun.texts(activity).contains(woman) })
        // The loaded profile shows no retry over it.
        assertFalse(MyPageRun.texts(activity).contains(app.getString(R.string.retry)))
        MyPageRun.click(activity.window.decorView, woman)
        MyPageRun.click(activity.window.decorView, app.getString(R.string.comic_sf))
        return activity
    }

    @Test
    fun aRecreatedPageShowsTheProfileAgain() {
        MyPageRun.newUser()
        val activity = Robolectric.buildActivity(MyPageProfileActivity::class.java).setup().get()
        val woman = app.getString(R.string.woman)
        assertTrue(AppRun.settle { MyPageRun.texts(activity).contains(woman) })
        // The page's view is destroyed and made again while its view model stays.
        val pages = activity.supportFragmentManager.fragments.first().childFragmentManager
        val page = pages.fragments.first { it is com.galritec.ui.mypage.profile.MyPageProfileFragment }
        // commitNow runs synchronously, so the view is really torn down before the attach rebuilds
        // it from the surviving view model.
        pages.beginTransaction().detach(page).commitNow()
        pages.beginTransaction().attach(page).commitNow()
        assertTrue(AppRun.settle { MyPageRun.texts(activity).contains(woman) })
    }

    @Test
    fun loadsEditsAndSavesTheProfileToTheServer() {
        MyPageRun.newUser()
        val apiKey = UserPreferences2(app).apiKey
        val activity = openAndEdit()
        upButton(activity.window.decorView)!!.performClick()
        // Each poll makes a real HTTP call, so this waits until the save has reached the server,
        // not only the screen.
        assertTrue(AppRun.settle { serverProfile(apiKey).contains("\"gender\":\"woman\"") })
        val saved = serverProfile(apiKey)
        assertTrue(saved, saved.contains("\"favorite_comic_categories\":[\"SF\"]"))
    }

    @Test
    fun onSaveAFrozenAccountShowsTheFrozenDialog() {
        MyPageRun.newUser()
        val activity = openAndEdit()
        // The account is frozen after loading and editing, so only the save meets the refusal.
        AppRun.server.freeze(UserPreferences2(app).apiKey)
        upButton(activity.window.decorView)!!.performClick()
        // The "Connecting..." progress dialog shows first; the answer's dialog follows it.
        val frozenTitle = app.getString(R.string.frozen_account_title)
        // The wait's result is not asserted here. The check below reports the dialog's texts if
        // the title never shows.
        AppRun.settle { AppRun.latestDialog()?.let { AppRun.visibleTexts(it.window!!.decorView).contains(frozenTitle) } == true }
        val dialog = AppRun.latestDialog()!!
        val texts = AppRun.visibleTexts(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.contains(frozenTitle))
        // The refusal keeps the user on the page instead of closing it.
        assertEquals(false, activity.isFinishing)
    }
}
