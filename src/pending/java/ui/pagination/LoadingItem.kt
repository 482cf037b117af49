package ui.pagination

import app.adapter.AdapterItem
import app.adapter.ItemViewHolder
import com.galritec.R

class LoadingItem : AdapterItem<ItemViewHolder>(0) {
    override val layoutResId: Int get() = R.layout.list_item_loading

    override fun bind(viewHolder: ItemViewHolder) {
    }

    /**
     * Not clickable; RetryClickListener also ignores it if a click arrives.
     */
    override fun isClickable() = false

    override fun isSameAs(other: AdapterItem<*>) =other is LoadingItem
}
