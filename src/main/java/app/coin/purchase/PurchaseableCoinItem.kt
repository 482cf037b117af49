/*
 * Renders one purchasable coin row whose action button passes the model's product id to the
 * supplied handler through a DebouncedClickListener. unbind removes that listener, so a recycled
 * view keeps no reference to the previous item's handler.
 */
package app.coin.purchase

import android.view.View
import app.common.DebouncedClickListener
import app.databinding2.UnitButtonBaseBinding
import com.galritec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class PurchaseableCoinItem(
    private val uiModel: PurchaseableCoinUiModel,
    private val onPurchaseButtonClicked: (String) -> Unit
) : BindableItem<UnitButtonBaseBinding>(uiModel.productId.hashCode().toLong()) {

    override fun getLayout() = R.layout.list_item_purchaseable_coin

    override fun bind(viewBinding: UnitButtonBaseBinding, position: Int) {
        viewBinding.run {
            setUnit(uiModel)
            // The listener is set again on every bind because views are recycled across items.
            actionButton.setOnClickListener(DebouncedClickListener({
                onPurchaseButtonClicked(uiModel.productId)
            }))
            executePendingBindings()
        }
    }

    override fun initializeViewBinding(view: View): UnitButtonBaseBinding = UnitButtonBaseBinding.bind(view)

    override fun unbind(viewHolder: GroupieViewHolder<UnitButtonBaseBinding>) {
        val holder = viewHolder
        super.unbind(holder)
        val binding = holder.binding
        // Cleared after super.unbind so the recycled button cannot fire for this item.
        binding.actionButton.setOnClickListener(null)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PurchaseableCoinItem && uiModel == other.uiModel
}
