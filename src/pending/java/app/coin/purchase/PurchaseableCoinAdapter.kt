package app.coin.purchase

import com.galritec.ui.coin.PurchaseSkuHandler
import lh.c_2
import lh.f_2
import lh.k_2

/**
 * Rows live in itemAdapter, which is nested inside an outer section so updatePurchaseableCoins can
 * replace them without rebuilding the adapter's top-level list.
 */
class PurchaseableCoinAdapter(
    onPurchaseButtonClicked: PurchaseSkuHandler
) : c_2<f_2>() {
    val onPurchaseButtonClicked: (String) -> Unit = onPurchaseButtonClicked
    val itemAdapter = k_2()

    init {
        // nest the coin section in an outer section and hand that to the adapter
        val outerSection = k_2()
        itemAdapter.b(outerSection)
        val position = outerSection.p()
        outerSection.c.add(itemAdapter)
        outerSection.i(position, itemAdapter.c())
        outerSection.q()
        o(listOf(outerSection))
    }

    fun updatePurchaseableCoins(uiModels: List<PurchaseableCoinUiModel>) {
        // Replaces the whole row list; an empty list clears every coin row.
        itemAdapter.s(
            uiModels.map {
                PurchaseableCoinItem(it, onPurchaseButtonClicked)
            }
        )
    }
}
