package com.galritec.ui.coin

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.databinding2.PurchaseHistoriesBinding
import databinding.progress.ProgressButtonBinding
import app.coin.purchase.PurchaseCoinIntentFactory
import app.preferences.UserPreferences2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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
class PurchaseCoinTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    private fun apiKey(): String {
        AppRun.launch()
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        shadowOf(app).clearNextStartedActivities()
        return UserPreferences2(app).apiKey
    }

    private fun serverCoins(apiKey: String): Int = http.newCall(
        Request.Builder().url(AppRun.server.baseUrl() + "user_api/v1/items").header("x-api-key", apiKey).build()
    ).execute().use { JSONObject(it.body!!.string()).getInt("coin_count") }

    /** A purchase Play would hand over after payment (the test's own: nothing is paid). */
    private fun purchase(sku: String, token: String) = Purchase(
        JSONObject().put("productId", sku).put("purchaseToken", token).put("purchaseState", 0).toString(), "")

    private fun openShop(): PurchaseCoinFragment {
        val activity = Robolectric.buildActivity(PurchaseCoinActivity::class.java,
            PurchaseCoinIntentFactory().createIntent(app)).setup().get()
        AppRun.settle(2) { false }
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        return host.childFragmentManager.primaryNavigationFragment as PurchaseCoinFragment
    }

    private fun dialogMessage(): String {
        assertTrue(AppRun.settle { (AppRun.latestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true })
        return (AppRun.latestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun shopShowsTheServersBalanceAndThatBillingIsUnavailable() {
        val key = apiKey()
        // The server's balance differs from the one stored at sign-up.
        http.newCall(Request.Builder().url(AppRun.server.baseUrl() + "user_api/v1/coins/purchase_on_android")
            .header("x-api-key", key)
            .post(FormBody.Builder().add("product_id", "com.mangabang.coin.200").add("token", "earlier").build())
            .build()).execute().close()

        val shop = openShop()
        val title = shop.binding!!.messageText
        assertTrue(AppRun.settle { title.text.toString() == "250" })
        assertEquals(app.getString(R.string.billing_unavailable_message), dialogMessage())
    }

    @Test
    fun packTapWhileNotLinkedAsksToSignUp() {
        apiKey()
        val shop = openShop()
        dialogMessage()
        AppRun.latestDialog()!!.dismiss()

        PurchaseSkuHandler(shop).invoke("com.mangabang.coin.400")
        assertEquals(app.getString(R.string.need_to_signup_message), dialogMessage())
        (AppRun.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.settle(2) { shadowOf(app).peekNextStartedActivity() != null })
        val signUp = shadowOf(app).nextStartedActivity
        assertEquals("com.galritec.ui.signup.SignUpActivity", signUp.component!!.className)
        assertEquals(true, signUp.getBooleanExtra("is_sign_up", false))
    }

    @Test
    fun aPurchaseHandedInIsVerifiedOnTheServerAndTheCoinsGoUp() {
        val key = apiKey()
        val before = serverCoins(key)
        val shop = openShop()
        dialogMessage()
        AppRun.latestDialog()!!.dismiss()

        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val listener = shop.viewModel.billingRepository as PurchasesUpdatedListener
        listener.onPurchasesUpdated(ok, mutableListOf(purchase("com.mangabang.coin.800", "token-1")))
        // The server took the purchase once; consuming it needs Play, which is not here, so the
        // code's dialog offers to continue later.
        assertEquals(app.getString(R.string.process_purchase_error_message), dialogMessage())
        assertEquals(before + 800, serverCoins(key))
        // Handing the same purchase in again does not add coins twice.
        AppRun.latestDialog()!!.dismiss()
        listener.onPurchasesUpdated(ok, mutableListOf(purchase("com.mangabang.coin.800", "token-1")))
        AppRun.settle(2) { false }
        assertEquals(before + 800, serverCoins(key))
    }

    private fun buy(apiKey: String, sku: String, token: String) {
        http.newCall(Request.Builder().url(AppRun.server.baseUrl() + "user_api/v1/coins/purchase_on_android")
            .header("x-api-key", apiKey)
            .post(FormBody.Builder().add("product_id", sku).add("token", token).build())
            .build()).execute().close()
    }

    @Test
    fun historyFromTheShopsMenuListsTheServersEntriesAfterARetry() {
        val key = apiKey()
        buy(key, "com.mangabang.coin.200", "h-1")
        buy(key, "com.mangabang.coin.400", "h-2")
        val shop = openShop()
        dialogMessage()
        AppRun.latestDialog()!!.dismiss()
        // The first loads fail: the screen offers to retry.
        AppRun.server.failNext("/user_api/v1/coins/purchase_histories", 500, 2)
        shop.binding!!.toolbar.menu.performIdentifierAction(R.id.menu_purchase_coin_histories, 0)
        AppRun.settle(2) { false }
        val histories = shop.parentFragmentManager.primaryNavigationFragment as PurchaseHistoriesFragment
        val root = histories.requireView()
        val state = (histories.binding as PurchaseHistoriesBinding).mboundView31 as ProgressButtonBinding
        assertTrue(AppRun.settle { state.actionButton.isShown })
        state.actionButton.performClick()

        val list = histories.binding.recyclerView
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 2 })
        AppRun.settle(1) { false }
        val texts = AppRun.visibleTexts(root)
        // Newest first, as the server keeps them.
        assertTrue(texts.toString(), texts.indexOf("Coin purchase (400 coins)") in 0 until texts.indexOf("Coin purchase (200 coins)"))
    }
}
