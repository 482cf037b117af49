/*
 * Checks four my page screens on their own. The web view loads the server's terms page, keeps its
 * state through a failed sub-resource, and hands mail links to another app. A notice switch turned
 * off is stored, and the alarm receiver then posts nothing. Deleting the cache asks first and then
 * empties the cache folder. The user code screen shows the stored code. Web view callbacks are
 * driven by hand through the shadow's client, and started activities are read from the
 * application's queue.
 */
package com.galritec.ui.mypage

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.common.AdLoadState
import app.preferences.NoticePrefs
import app.preferences.UserPreferences2
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.mypage.setting.MyPageSettingActivity
import com.galritec.ui.mypage.usercode.MyPageUserCodeActivity
import com.galritec.ui.notification.NotificationActivity
import com.galritec.worker.SelreMexAlarmReceiver
import navigation.DefaultWebViewRouter
import webview.WebViewViewModel
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyPageScreensTest {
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
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    /**
     * Collects every view of the type in pre-order: the view itself first, then each child's
     * subtree in index order.
     */
    private fun <T : View> find(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { find(v.getChildAt(it), type) } else emptyList())

    @Test
    fun webViewLoadsTheServersPageAndHandsAMailtoLinkToActionView() {
        val url = MyPageRun.component.webUrl().termsOfService
        // The intent carries the title and address that the activity then shows and loads.
        val intent = DefaultWebViewRouter().createIntent(app, "Terms", url)
        val activity = Robolectric.buildActivity(com.galritec.ui.webview.WebViewActivity::class.java, intent).setup().get()
        assertEquals("Terms", activity.title)
        val webView = find(activity.window.decorView, WebView::class.java).single()
        assertTrue(AppRun.settle { shadowOf(webView).lastLoadedUrl != null })
        // The app loads the address with a query naming the platform appended, so only the prefix
        // is compared.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(url + "?x-os-type=android"))
        // The server serves the page the app opens.
        assertEquals(200, okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().code)

        // The client's callbacks are called directly, in the order a real load would fire them.
        val client = shadowOf(webView).webViewClient
        // A failed image on a page that loads leaves the page loaded, not in error.
        client.onPageStarted(webView, url, null)
        // isForMainFrame is false, so this stands for a sub-resource of the page, not the page
        // itself.
        val image = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url + "/missing.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        client.onReceivedError(webView, image, object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND
            override fun getDescription() = "not found"
        })
        client.onPageFinished(webView, url)
        AppRun.settle(1) { false }
        val state = ViewModelProvider(activity)[WebViewViewModel::class.java].loadState.value
        assertEquals(AdLoadState.IDLE, state)
        // false lets the web view load the page's own address itself. A mail link returns true,
        // and the app starts the view intent instead.
        assertFalse(client.shouldOverrideUrlLoading(webView, url))
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"))
        AppRun.settle(2) { false }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("mailto:help@example.com", started.dataString)
    }

    @Test
    fun aNoticeSwitchTurnedOffIsStoredAndTheReceiverSkipsThatNotice() {
        val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        // All three switches show only once the screen has read its settings.
        assertTrue(AppRun.settle { find(activity.window.decorView, Switch::class.java).size == 3 })
        val texts = MyPageRun.texts(activity)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.label_recovered_ticket)))
        assertTrue(NoticePrefs(app).isSelreMex)
        // Rows: app notices, recovered tickets, login reward.
        find(activity.window.decorView, Switch::class.java)[1].performClick()
        assertFalse(NoticePrefs(app).isSelreMex)
        // Only the tapped switch changed, so the app notices setting stays on.
        assertTrue(NoticePrefs(app).isForApp)

        SelreMexAlarmReceiver().onReceive(app, Intent(app, SelreMexAlarmReceiver::class.java).putExtra("comic_key", "cloud-runner"))
        // Time for any work the receiver queued, so the empty count below is not read too early.
        AppRun.settle(2) { false }
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun deleteCacheAsksThenEmptiesTheCacheFolder() {
        // A nested file, so emptying must also reach inside subfolders.
        val cached = File(app.cacheDir, "images/cover.png").apply { parentFile!!.mkdirs(); writeText("x") }
        val activity = Robolectric.buildActivity(MyPageSettingActivity::class.java).setup().get()
        assertTrue(AppRun.settle { MyPageRun.texts(activity).contains(app.getString(R.string.delete_cache_file)) })
        MyPageRun.click(activity.window.decorView, app.getString(R.string.delete_cache_file))
        assertTrue(AppRun.settle { AppRun.latestDialog() != null })
        // The dialog only asks: nothing is removed before the positive button.
        assertTrue(cached.exists())
        (AppRun.latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.settle(1) { false }
        assertFalse(cached.exists())
        // listFiles gives null when the folder cannot be listed, and that also counts as empty.
        assertEquals(0, app.cacheDir.listFiles()?.size ?: 0)
    }

    @Test
    fun userCodeScreenShowsTheStoredCode() {
        MyPageRun.newUser()
        val code = UserPreferences2(app).userCode
        // The launcher stored a code, so the screen has something to show.
        assertTrue(code.isNotEmpty())
        val activity = Robolectric.buildActivity(MyPageUserCodeActivity::class.java).setup().get()
        assertTrue(AppRun.settle { MyPageRun.texts(activity).contains(code) })
    }
}
