package app.coin.purchase

import android.view.View
import app.databinding2.ItemInfoBaseBinding
import com.galritec.R
import lh.g_2

class PurchaseHistoryItem(
    private val uiModel: PurchaseHistoryUiModel
) : mh.a_2(uiModel.id.hashCode()) {

    override fun g() = R.layout.list_item_purchase_history

    /**
     * Binds the model, then t() applies the binding.
     */
    override fun m(viewBinding: n3.a_2) {
        (viewBinding as ItemInfoBaseBinding).run {
            summary = uiModel
            t()
        }
    }

    override fun n(view: View): n3.a_2 = ItemInfoBaseBinding.bind(view)
    /**
     * Rows count as unchanged only when every field of the model is equal.
     */
    override fun i(other: g_2): Boolean =
        other is PurchaseHistoryItem && uiModel == other.uiModel
}
