package com.galritec.ui.mypage

import app.preferences.UserPreferences2
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.mypage.top.BrameVexFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPageTopTest {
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
    fun showsTheServersCoinsAndARefreshPicksUpAChange() {
        MyPageRun.newUser()
        val prefs = UserPreferences2(MyPageRun.app)
        val (activity, _) = MyPageRun.hostFragment(BrameVexFragment::class.java)
        val coins = prefs.purchasedCoins
        assertTrue(AppRun.settle { MyPageRun.texts(activity).contains(coins.toString()) })
        val texts = MyPageRun.texts(activity)
        // Not linked to an e-mail address: sign-up and the login tile are offered.
        assertTrue(texts.toString(), texts.containsAll(listOf("Sign up", "Log in", "Announcements", "Contact", "Settings", "User code")))

        AppRun.server.giveCoins(prefs.apiKey, 250)
        MyPageRun.click(activity.window.decorView, MyPageRun.app.getString(R.string.update_user_info))
        assertTrue(AppRun.settle { prefs.purchasedCoins == coins + 250 })
        MyPageRun.scrollLists(activity.window.decorView, toEnd = false)
        assertTrue(AppRun.settle { MyPageRun.texts(activity).contains((coins + 250).toString()) })
        val done = MyPageRun.app.getString(R.string.update_user_info_complete)
        assertTrue(AppRun.settle { ShadowToast.getTextOfLatestToast() == done })
        AppRun.screenshot(activity.window.decorView, "mypage_top")

        // The tiles open their screens.
        MyPageRun.click(activity.window.decorView, "User code")
        assertEquals("com.galritec.ui.mypage.usercode.MyPageUserCodeActivity",
            shadowOf(MyPageRun.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedRefreshShowsTheErrorDialog() {
        MyPageRun.newUser()
        val (activity, _) = MyPageRun.hostFragment(BrameVexFragment::class.java)
        AppRun.server.failNext("/user_api/v1/items", 500)
        MyPageRun.click(activity.window.decorView, MyPageRun.app.getString(R.string.update_user_info))
        assertTrue(AppRun.settle { AppRun.latestDialog() != null })
    }
}
