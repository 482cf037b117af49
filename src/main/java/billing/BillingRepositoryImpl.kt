/*
 * Wraps the Play Billing client for one-time in-app products and turns its listener callbacks into
 * one observable purchase state. Callers connect first with connectToPlayBillingService; the
 * setup, disconnect and purchase callbacks, plus close, each overwrite purchaseState, which
 * getPurchaseState hands out. querySkuDetails pairs each returned product with the coin amount of
 * its billing item, while queryPurchases and consumePurchase suspend on the library's coroutine
 * extensions. endConnection releases the client.
 */
package billing

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails

import app.common.Logger

import kotlinx.coroutines.flow.MutableStateFlow

internal class BillingRepositoryImpl(
    appContext: Context,
    private val billingItems: Set<BillingItem>,
    private val logger: Logger,
) : PurchasesUpdatedListener, BillingClientStateListener, BillingRepository {

    /**
     * This instance receives purchase updates here and connection events through startConnection.
     */
    private val billingClient = BillingClient.newBuilder(appContext)
        .enablePendingPurchases()
        .setListener(this)
        .build()
    /**
     * Starts at Initial and is reset to Initial on disconnect, on a SERVICE_DISCONNECTED purchase
     * result and on close; only the latest value is kept.
     */
    private val purchaseState = MutableStateFlow<PurchaseState>(PurchaseState.Initial)

    override suspend fun querySkuDetails(): List<AugmentedSkuDetails> {
        logDebug("querySkuDetails for inapp")
        val productIds = billingItems.map(BillingItem::productId)
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(productIds)
            .setType(BillingClient.SkuType.INAPP)
            .build()
        val skuDetailsResponse = billingClient.querySkuDetails(skuDetailsParams)
        val responseCode = skuDetailsResponse.billingResult.responseCode

        // A failed query is only logged; a null list then becomes empty, so the result is an empty
        // list rather than an error.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            logDebug(skuDetailsResponse.billingResult.debugMessage)
        }

        val skuDetailsList = skuDetailsResponse.skuDetailsList.orEmpty()

        // The !! throws if the library returns a sku that no billing item's productId matches; an
        // item with coinAmount 100 yields AugmentedSkuDetails(details, 100).
        return skuDetailsList.map { skuDetails ->
            val product = billingItems.find { it.productId == skuDetails.sku }!!
            AugmentedSkuDetails(skuDetails, product.coinAmount)
        }
    }

    /**
     * Returns the mutable flow itself, so every caller shares and can write this one instance.
     */
    override fun getPurchaseState(): MutableStateFlow<PurchaseState> {
        return purchaseState
    }

    override fun launchBillingFlow(activity: FragmentActivity, skuDetails: SkuDetails) {
        logDebug("launchBillingFlow: ${skuDetails.sku}")
        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        // The returned BillingResult is ignored; the outcome arrives later through
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, flowParams)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        logDebug("onPurchasesUpdated: ${billingResult.responseCode}")
        // -1 is SERVICE_DISCONNECTED
        if (billingResult.responseCode == -1) {
            purchaseState.value = PurchaseState.Initial
        } else {
            // The purchase list may be null and is passed on unchanged.
            purchaseState.value = PurchaseState.PurchaseResult(billingResult, list)
        }
    }

    /**
     * Only resets the state; the connection stays open until endConnection.
     */
    override fun close() {
        purchaseState.value = PurchaseState.Initial
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        logDebug("onBillingSetupFinished: ${billingResult.responseCode}")
        purchaseState.value = PurchaseState.ConnectionResult(billingResult)
    }

    override fun onBillingServiceDisconnected() {
        logDebug("onBillingServiceDisconnected")
        purchaseState.value = PurchaseState.Initial
    }

    override fun connectToPlayBillingService(): Boolean {
        logDebug("connectToPlayBillingService: connectionState = ${billingClient.connectionState}")
        // A connection starts only from DISCONNECTED, so false means no ConnectionResult will
        // follow from this call.
        if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient.startConnection(this)
            return true
        }
        return false
    }

    override suspend fun queryPurchases(): Set<Purchase> {
        // toSet drops purchases that compare equal.
        return billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP).purchasesList.toSet()
    }

    override suspend fun consumePurchase(purchaseToken: String): Boolean {
        logDebug("consumePurchase: start")

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        val consumeResult = billingClient.consumePurchase(consumeParams)
        logDebug("consumePurchase: end, responseCode = ${consumeResult.billingResult.responseCode}")

        // Any code other than OK, including an already consumed token, yields false.
        return consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun endConnection() {
        logDebug("endConnectionFromPlayBillingService")
        billingClient.endConnection()
    }

    private fun logDebug(str: String) {
        // Debug messages are written at warning level with a fixed prefix.
        logger.logWarning("[BillingRepository] $str")
    }
}
