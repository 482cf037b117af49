package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/*
 * Stand-in for the suspend extensions of com.android.billingclient:billing-ktx (not served here):
 * only the members the app calls. Each one waits for the BillingClient stand-in's listener answer
 * and hands it back as a result object. Nothing is ever paid.
 */

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCoroutine { cont ->
        querySkuDetailsAsync(params) { billingResult, list -> cont.resume(SkuDetailsResult(billingResult, list)) }
    }

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCoroutine { cont ->
        queryPurchasesAsync(skuType) { billingResult, list -> cont.resume(PurchasesResult(billingResult, list)) }
    }

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCoroutine { cont ->
        consumeAsync(params) { billingResult, token -> cont.resume(ConsumeResult(billingResult, token)) }
    }
