package com.galritec.ui.coin

import app.descriptors.ConstantNames
import app.common.toApiError
import billing.firstSku
import com.android.billingclient.api.Purchase
import com.galritec.R
import com.galritec.ui.coin.PurchaseCoinViewModel.Event
import kotlin.jvm.internal.Ref

/**
 * Verifies and consumes each purchase in the set, then publishes one final status for the whole
 * batch.
 */
internal class ProcessPurchasesCoroutine(
    private val viewModel: PurchaseCoinViewModel,
    private val purchases: HashSet<Purchase>,
    private val notifyOnComplete: Ref.BooleanRef
){
    suspend operator fun invoke() {
        viewModel.purchaseEvent.value = Event.ShowProgress(true)

        var error: PurchaseError? = null
        // Errors that aren't from the API keep the loop going, so a later purchase can still
        // succeed. The last error seen wins.
        loop@ for (purchase in purchases) {
            try {
                val productId = purchase.firstSku()
                val purchaseToken = purchase.purchaseToken

                val result = viewModel.coinApi.purchaseOnAndroid(productId, purchaseToken)

                val amount = result.coinCount
                // Coins are posted only once the purchase is consumed. A failed consume becomes an
                // error without stopping the loop.
                val consumeResult = viewModel.billingRepository.consumePurchase(purchaseToken)
                if (consumeResult) {
                    viewModel.userPreferences.setPurchasedCoins(amount)
                } else {
                    error = PurchaseError.ProcessPurchaseFailed
                }
            } catch (t: Throwable) {
                viewModel.logger.logError(t)
                val apiError = t.toApiError()
                if (apiError != null) {
                    // For this API error code the user sees the server's message and the method
                    // returns at once, so ShowProgress(false) and the final event are never set.
                    if (apiError.code == ConstantNames.errorCodeLowercase(7)) {
                        viewModel.purchaseEvent.value = Event.ShowSnackbar(apiError.message)
                        return // ステータスはそのまま
                    } else {
                        error = PurchaseError.ApiFailure(apiError)
                        // Any other API error stops the remaining purchases. They are left
                        // unverified and unconsumed.
                        break@loop
                    }
                } else {
                    error = PurchaseError.ProcessPurchaseFailed
                }
            }
        }

        viewModel.purchaseEvent.value = Event.ShowProgress(false)

        if (error != null) {
            viewModel.purchaseEvent.value = Event.ShowError(error)
        } else {
            viewModel.purchaseEvent.value = Event.ShowSnackbar(viewModel.resourceResolver.getString(R.string.complete_purchase_message))
            // The pending notice is emitted only when the caller asked for it (a pending purchase
            // came with the batch), and only after the success message.
            if (notifyOnComplete.element) {
                viewModel.purchaseEvent.value = Event.HasPendingPurchase
            }
        }
    }
}
