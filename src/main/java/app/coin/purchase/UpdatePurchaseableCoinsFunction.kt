/*
 * Function adapter that forwards each list of coin models to the adapter's update method.
 */
package app.coin.purchase

class UpdatePurchaseableCoinsFunction(
    private val adapter: PurchaseableCoinAdapter
) : Function1<List<PurchaseableCoinUiModel>, Unit> {

    override fun invoke(uiModels: List<PurchaseableCoinUiModel>) {
        adapter.updatePurchaseableCoins(uiModels)
    }
}
