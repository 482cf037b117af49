/*
 * Status row the adapter shows for LoadState.LOADING; bind sets nothing, so the row shows its
 * layout as inflated.
 */
package ui.pagination

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.galritec.R

class LoadingItem : Item<GroupieViewHolder>(0) {
    override fun getLayout(): Int = R.layout.list_item_loading

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    }

    /**
     * Not clickable, so taps on it don't reach the click listener.
     */
    override fun isClickable() = false

    /**
     * Every LoadingItem matches every other one.
     */
    override fun isSameAs(other: Item<*>) =other is LoadingItem
}
