/*
 * Forwards each call to the fragment view model's requestHistories.
 */
package com.galritec.ui.coin

internal class ReloadPurchaseHistoriesAction(
    private val fragment: PurchaseHistoriesFragment
): () -> Unit{
    override fun invoke() {
        fragment.viewModel.requestHistories()
    }
}
