/*
 * Groupie adapter whose single top-level group is an outer section wrapping itemAdapter.
 * updatePurchaseableCoins rebuilds the coin items inside it, and every item gets the same click
 * handler, which receives a product id.
 */
package app.coin.purchase

import com.galritec.ui.coin.PurchaseSkuHandler
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class PurchaseableCoinAdapter(
    onPurchaseButtonClicked: PurchaseSkuHandler
) : GroupAdapter<GroupieViewHolder>() {
    /**
     * Kept as a plain function type so each item can call it with a product id.
     */
    val onPurchaseButtonClicked: (String) -> Unit = onPurchaseButtonClicked
    val itemAdapter = Section()

    init {
        // nest the coin section in an outer section and hand that to the adapter
        val outerSection = Section()
        outerSection.add(itemAdapter)
        update(listOf(outerSection))
    }

    fun updatePurchaseableCoins(uiModels: List<PurchaseableCoinUiModel>) {
        itemAdapter.update(
            uiModels.map {
                PurchaseableCoinItem(it, onPurchaseButtonClicked)
            }
        )
    }
}
