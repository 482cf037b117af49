package ui.pagination

import app.adapter.AdapterItem
import app.adapter.ItemViewHolder
import com.galritec.R

class ErrorItem : AdapterItem<ItemViewHolder>(0) {
    override val layoutResId: Int get() = R.layout.list_item_error

    /**
     * Clickable so RetryClickListener can turn a tap into the adapter's onRetry call.
     */
    override fun isClickable() = true

    override fun bind(viewHolder: ItemViewHolder) {
    }

    override fun isSameAs(other: AdapterItem<*>) = other is ErrorItem
}
