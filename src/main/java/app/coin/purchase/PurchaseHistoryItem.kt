/*
 * Renders one purchase-history row in a Groupie list. The hash of the model id is the stable item
 * id, and data-class equality of the models decides whether a row's content has changed.
 */
package app.coin.purchase

import android.view.View
import app.databinding2.ItemInfoBaseBinding
import com.galritec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PurchaseHistoryItem(
    private val uiModel: PurchaseHistoryUiModel
) : BindableItem<ItemInfoBaseBinding>(uiModel.id.hashCode().toLong()) {

    override fun getLayout() = R.layout.list_item_purchase_history

    /**
     * Binds the model, then executePendingBindings() applies the binding.
     */
    override fun bind(viewBinding: ItemInfoBaseBinding, position: Int) {
        viewBinding.run {
            setSummary(uiModel)
            executePendingBindings()
        }
    }

    override fun initializeViewBinding(view: View): ItemInfoBaseBinding = ItemInfoBaseBinding.bind(view)
    /**
     * Two items with equal ids but differing models count as changed, so the row is rebound.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PurchaseHistoryItem && uiModel == other.uiModel
}
