package app.coin.purchase

import android.view.View
import app.common.DebouncedClickListener
import app.databinding2.UnitButtonBaseBinding
import com.galritec.R
import lh.f_2
import lh.g_2
import mh.b_2

class PurchaseableCoinItem(
    private val uiModel: PurchaseableCoinUiModel,
    private val onPurchaseButtonClicked: (String) -> Unit
) : mh.a_2(uiModel.productId.hashCode()) {

    override fun g() = R.layout.list_item_purchaseable_coin

    override fun m(viewBinding: n3.a_2) {
        (viewBinding as UnitButtonBaseBinding).run {
            unit = uiModel
            // Debounced so rapid taps do not start several purchases for one product.
            actionButton.setOnClickListener(DebouncedClickListener {
                onPurchaseButtonClicked(uiModel.productId)
            })
            t()
        }
    }

    override fun n(view: View): n3.a_2 = UnitButtonBaseBinding.bind(view)

    /**
     * Clears the click listener when the view is unbound so a recycled view cannot buy the old
     * product.
     */
    override fun l(viewHolder: f_2) {
        val holder = viewHolder as b_2
        super.l(holder)
        val binding = (holder.w as UnitButtonBaseBinding)
        binding.actionButton.setOnClickListener(null)
    }

    /**
     * Content is equal only when the whole model is equal, so any price or label change rebinds
     * the row.
     */
    override fun i(other: g_2): Boolean =
        other is PurchaseableCoinItem && uiModel == other.uiModel
}
