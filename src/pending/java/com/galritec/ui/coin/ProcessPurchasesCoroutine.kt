package com.galritec.ui.coin

import app.descriptors.ConstantNames
import app.errors.toApiError
import billing.signedData
import com.android.billingclient.api.Purchase
import com.galritec.R
import com.galritec.ui.coin.PurchaseCoinViewModel.Status
import kotlin.jvm.internal.Ref

/**
 * Verifies and consumes each purchase in the set, then publishes one final status for the whole
 * batch.
 */
private class ProcessPurchasesCoroutine(
    private val viewModel: PurchaseCoinViewModel,
    private val purchases: HashSet<Purchase>,
    private val notifyOnComplete: Ref.BooleanRef
){
    suspend operator fun invoke() {
        viewModel.statusLiveData.value = Status.Processing(true)

        var error: PurchaseError? = null
        // Errors that aren't from the API keep the loop going, so a later purchase can still
        // succeed. The last error seen wins.
        loop@ for (purchase in purchases) {
            try {
                val signedData = signedData(purchase)
                val purchaseToken = purchase.purchaseToken

                val result = viewModel.api.verify(signedData, purchaseToken)

                val amount = result.amount
                // Coins are posted only once the purchase is consumed. A failed consume becomes an
                // error without stopping the loop.
                val consumeResult = viewModel.billingClient.consumePurchase(purchaseToken)
                if (consumeResult) {
                    viewModel.coinAmount.postValue(amount)
                } else {
                    error = PurchaseError.ProcessPurchaseFailed
                }
            } catch (t: Throwable) {
                viewModel.logger.error(t)
                val apiError = t.toApiError()
                if (apiError != null) {
                    // For this API error code the user sees the server's message and the method
                    // returns at once, so Processing(false) and the final status are never set.
                    if (apiError.code == ConstantNames.errorCodeLowercase(7)) {
                        viewModel.statusLiveData.value = Status.ErrorMessage(apiError.message)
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

        viewModel.statusLiveData.value = Status.Processing(false)

        if (error != null) {
            viewModel.statusLiveData.value = Status.Error(error)
        } else {
            viewModel.statusLiveData.value = Status.Message(viewModel.context.getString(R.string.complete_purchase_message))
            // Complete is emitted only when the caller asked for it, and only after the success
            // message.
            if (notifyOnComplete.element) {
                viewModel.statusLiveData.value = Status.Complete
            }
        }
    }
}
