/*
 * Clickable status row the adapter shows for LoadState.ERROR; RetryClickListener turns its click
 * into onRetry.
 */
package ui.pagination

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.galritec.R

class ErrorItem : Item<GroupieViewHolder>(0) {
    override fun getLayout(): Int = R.layout.list_item_error

    override fun isClickable() = true

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    }

    /**
     * Every ErrorItem matches every other one, so diffing keeps one row.
     */
    override fun isSameAs(other: Item<*>) = other is ErrorItem
}
