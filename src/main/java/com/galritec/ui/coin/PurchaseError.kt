package com.galritec.ui.coin

import com.galritec.data.entity.ApiError

/**
 * Purchases error.
 */
sealed class PurchaseError {
    /**
     * Billing is unavailable.
     */
    object BillingUnavailable : PurchaseError()

    /**
     * Billing is unsupported.
     */
    object BillingNotSupported : PurchaseError()

    /**
     * Purchase failed.
     */
    object PurchaseFailed : PurchaseError()

    /**
     * Querying the SKU details failed.
     */
    object SkuQueryFailed : PurchaseError()

    /**
     * Failed to process purchase.
     */
    object ProcessPurchaseFailed : PurchaseError()

    /**
     * Failed due to API.
     */
    internal class ApiFailure(val apiError: ApiError) : PurchaseError()
}
