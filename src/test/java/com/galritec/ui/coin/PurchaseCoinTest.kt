/*
 * Covers the coin shop against the test server. The cases are: opening the shop from My Page with
 * the server's balance and the store's packs, a pack tap that asks an unlinked user to sign up, a
 * signed-up user's purchase flow that ends cancelled, a handed-in purchase the server credits
 * once, and a purchase history that loads after a failed first try. Every test calls apiKey first
 * so a launched user and its key exist. The helpers check or change the server's balance over
 * direct HTTP, bypassing the app.
 */
package com.galritec.ui.coin

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.databinding2.PurchaseHistoriesBinding
import databinding.progress.ProgressButtonBinding
import app.coin.purchase.PurchaseCoinIntentFactory
import app.preferences.UserPreferences2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.mypage.MyPageRun
import com.galritec.ui.mypage.top.BrameVexFragment
import com.galritec.ui.signup.SignUpActivity
import com.galritec.ui.signup.SignUpRun
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.time.Duration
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
import signup.SignUpIntentFactory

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

    /**
     * Launching the app stores an api key. The first started activity shows the launch has
     * finished, and clearing the queue keeps later nextStartedActivity reads limited to activities
     * the test itself causes.
     */
    private fun apiKey(): String {
        AppRun.launch()
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        shadowOf(app).clearNextStartedActivities()
        return UserPreferences2(app).apiKey
    }

    /**
     * Reads coin_count from the server with the user's key, so balance checks compare against the
     * server rather than against what the app shows.
     */
    private fun serverCoins(apiKey: String): Int = http.newCall(
        Request.Builder().url(AppRun.server.baseUrl() + "user_api/v1/items").header("x-api-key", apiKey).build()
    ).execute().use { JSONObject(it.body!!.string()).getInt("coin_count") }

    /** A purchase the store would hand over after payment (the test's own: nothing is paid). */
    private fun purchase(sku: String, token: String) = Purchase(
        JSONObject().put("productId", sku).put("purchaseToken", token).put("purchaseState", 0).toString(), "")

    /**
     * The default intent is the one the shop's own factory builds, and a test can pass the intent
     * My Page started instead. The short settle lets the navigation host create its primary
     * fragment, which is the shop.
     */
    private fun openShop(intent: Intent = PurchaseCoinIntentFactory().createIntent(app)): PurchaseCoinFragment {
        val activity = Robolectric.buildActivity(PurchaseCoinActivity::class.java, intent).setup().get()
        AppRun.settle(2) { false }
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        return host.childFragmentManager.primaryNavigationFragment as PurchaseCoinFragment
    }

    /** Taps the button showing [text]; the app's buttons take no tap within a second of the clock's start. */
    private fun tap(root: View, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        MyPageRun.click(root, text)
    }

    /** Waits for the store's packs, then taps the one priced [price]. */
    private fun tapPack(shop: PurchaseCoinFragment, price: String) {
        assertTrue(AppRun.settle { AppRun.visibleTexts(shop.requireView()).contains(price) })
        tap(shop.requireView(), price)
    }

    /**
     * Searches the whole activity window, so messages drawn outside the fragment's own view also
     * count.
     */
    private fun shown(shop: PurchaseCoinFragment, text: String) =
        AppRun.settle { AppRun.visibleTexts(shop.requireActivity().window.decorView).contains(text) }

    /** Signs up from the form with the link the sign-in stand-in "mailed", as a user would. */
    private fun signUp(address: String) {
        // Once the success dialog's positive button is pressed, the settle lets its handler run.
        // The started-activity queue is then cleared so later checks see only new starts.
        val controller = Robolectric.buildActivity(SignUpActivity::class.java, SignUpIntentFactory().createSignUpIntent(app)).setup()
        SignUpRun.sendAndOpenLink(controller, address)
        assertEquals(app.getString(R.string.success_sign_up_message), dialogMessage())
        (AppRun.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle(1) { false }
        shadowOf(app).clearNextStartedActivities()
    }

    private fun dialogMessage(): String {
        // The dialog's message view can exist before its text is set, so the wait requires
        // non-empty text before the text is read.
        assertTrue(AppRun.settle { (AppRun.latestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true })
        return (AppRun.latestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun buyCoinsOnMyPageOpensTheShopWithTheServersBalanceAndTheStoresPacks() {
        val key = apiKey()
        // The server's balance differs from the one stored at sign-up.
        buy(key, "com.mangabang.coin.200", "earlier")

        val (myPage, _) = MyPageRun.hostFragment(BrameVexFragment::class.java)
        assertTrue(AppRun.settle { MyPageRun.texts(myPage).contains(app.getString(R.string.purchase_coin)) })
        tap(myPage.window.decorView, app.getString(R.string.purchase_coin))
        val shop = openShop(shadowOf(app).nextStartedActivity)
        val title = shop.binding!!.messageText
        // The expected 250 includes the 200 coins bought directly on the server above, which the
        // balance stored at sign-up lacks.
        assertTrue(AppRun.settle { title.text.toString() == "250" })
        // The store's listing, cheapest first: each pack's coins and price, and the bonus coins
        // beyond the price.
        assertTrue(AppRun.settle { shop.binding!!.recyclerView.adapter!!.itemCount == 8 })
        val texts = AppRun.settleTexts(shop.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("200", "¥200", "400", "¥400")))
        assertTrue(texts.indexOf("¥200") < texts.indexOf("¥400"))
        // The priciest packs are off screen until the lists are scrolled, so the texts are
        // collected again afterwards.
        MyPageRun.scrollLists(shop.requireView())
        val last = AppRun.settleTexts(shop.requireView())
        assertTrue(last.toString(), last.containsAll(listOf("12,400", app.getString(R.string.coin_discount_text, 2400), "¥10,000")))
        assertEquals(null, AppRun.latestDialog())
    }

    @Test
    fun packTapWhileNotLinkedAsksToSignUp() {
        // Only the side effect is needed: a launched user with no sign-up, so the pack tap meets
        // the not-linked case.
        apiKey()
        val shop = openShop()
        tapPack(shop, "¥400")
        assertEquals(app.getString(R.string.need_to_signup_message), dialogMessage())
        (AppRun.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peek leaves the intent queued for the nextStartedActivity read that follows.
        assertTrue(AppRun.settle(2) { shadowOf(app).peekNextStartedActivity() != null })
        val signUp = shadowOf(app).nextStartedActivity
        assertEquals("com.galritec.ui.signup.SignUpActivity", signUp.component!!.className)
        assertEquals(true, signUp.getBooleanExtra("is_sign_up", false))
    }

    @Test
    fun aSignedUpUsersPackTapRunsThePurchaseFlowWhichEndsUnpaid() {
        val key = apiKey()
        signUp("coin.buyer@sample.example")
        val before = serverCoins(key)
        val shop = openShop()
        tapPack(shop, "¥400")
        // The store's flow answers that the user cancelled: nothing was bought.
        assertTrue(shown(shop, app.getString(R.string.cancel_purchase_message)))
        assertEquals(before, serverCoins(key))
    }

    @Test
    fun aPurchaseHandedInIsVerifiedOnTheServerAndTheCoinsGoUp() {
        val key = apiKey()
        val before = serverCoins(key)
        val shop = openShop()
        // Once the shop is connected to the store, the store hands it the purchase.
        assertTrue(AppRun.settle { shop.viewModel.products.value != null })
        // The 800 pack is expected to raise the server's count by exactly 800, and the check is
        // made both on the server and in the shop's message text.
        BillingClient.handInPurchase(purchase("com.mangabang.coin.800", "token-1"))
        // The server took the purchase and the store consumed it: the shop shows the new balance.
        assertTrue(shown(shop, app.getString(R.string.complete_purchase_message)))
        assertEquals(before + 800, serverCoins(key))
        assertTrue(AppRun.settle { shop.binding!!.messageText.text.toString() == (before + 800).toString() })
        // Handing the same purchase in again does not add coins twice.
        BillingClient.handInPurchase(purchase("com.mangabang.coin.800", "token-1"))
        // The never-true condition just runs the looper, so any second verification has finished
        // before the count is read again.
        AppRun.settle(2) { false }
        assertEquals(before + 800, serverCoins(key))
    }

    /**
     * Posts a purchase straight to the server's verification endpoint with the user's key,
     * bypassing the shop, to set up balance and history on the server. The response is closed
     * unread.
     */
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
        // The first load fails: the screen offers to retry.
        val path = "/user_api/v1/coins/purchase_histories"
        // The request count taken before the failure lets the test prove that opening the history
        // makes exactly one load.
        val loads = AppRun.server.requests(path)
        // Only the next call to this path answers 500, so the retry afterwards succeeds.
        AppRun.server.failNext(path, 500)
        // Runs the toolbar's history menu item as a tap would. The settle lets navigation make the
        // history fragment primary.
        shop.binding!!.toolbar.menu.performIdentifierAction(R.id.menu_purchase_coin_histories, 0)
        AppRun.settle(2) { false }
        val histories = shop.parentFragmentManager.primaryNavigationFragment as PurchaseHistoriesFragment
        val root = histories.requireView()
        // The retry button sits in an included progress-button layout, reached through the
        // binding's mboundView31 field.
        val state = (histories.binding as PurchaseHistoriesBinding).mboundView31 as ProgressButtonBinding
        assertTrue(AppRun.settle { state.actionButton.isShown })
        // Opening the history loads it once.
        assertEquals(loads + 1, AppRun.server.requests(path))
        state.actionButton.performClick()

        val list = histories.binding.recyclerView
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 2 })
        // An extra looper run lets both rows bind their texts after the item count is reached.
        AppRun.settle(1) { false }
        val texts = AppRun.visibleTexts(root)
        // Newest first, as the server keeps them.
        assertTrue(texts.toString(), texts.indexOf("Coin purchase (400 coins)") in 0 until texts.indexOf("Coin purchase (200 coins)"))
    }
}
