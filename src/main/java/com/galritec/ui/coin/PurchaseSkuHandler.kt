package com.galritec.ui.coin

/**
 * Starts the purchase of the given SKU.
 */
class PurchaseSkuHandler(
    private val fragment: PurchaseCoinFragment
) : (String) -> Unit {
    /**
     * Logged-in users start billing only for a SKU found in the loaded product list; otherwise
     * nothing happens.
     */
    override fun invoke(sku: String) {
        // Check if user is logged-in, if not, ask to sign up first
        val viewModel = fragment.viewModel
        val activity = fragment.requireActivity()
        if (viewModel.isEmailLogin) {
            // Get product details (can be null)
            val product = viewModel.products.value?.firstOrNull {
                it.skuDetails.sku == sku
            }
            // Launch the purchase flow only if product exists
            product?.run {
                viewModel.billingRepository.launchBillingFlow(activity, skuDetails)
            }
        } else {
            viewModel.events.value = PurchaseCoinViewModel.Event.NeedToSignup
        }
    }
}
