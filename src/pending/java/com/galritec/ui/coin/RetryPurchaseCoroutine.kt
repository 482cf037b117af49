/*
 * Posts exactly one Status to statusLiveData: Pending if a pending purchase exists, otherwise
 * Complete or a message depending on restorePurchases.
 */
package com.galritec.ui.coin

import com.galritec.R
import com.galritec.ui.coin.PurchaseCoinViewModel.Status

private class RetryPurchaseCoroutine(
    private val viewModel: PurchaseCoinViewModel
){
    suspend operator fun invoke() {
        // The pending check comes first, so restorePurchases runs only when nothing is pending.
        if (viewModel.hasPendingPurchase()) {
            viewModel.statusLiveData.value = Status.Pending
        } else if (viewModel.restorePurchases()) {
            viewModel.statusLiveData.value = Status.Complete
        } else {
            viewModel.statusLiveData.value = Status.Message(viewModel.context.getString(R.string.no_need_to_restore))
        }
    }
}
