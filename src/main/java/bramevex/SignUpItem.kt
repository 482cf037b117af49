package bramevex

import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import com.xwray.groupie.Item
import android.view.View
import com.galritec.R
import router.SignUpRouter

/**
 * Static item with nothing to bind; its only behaviour is the sign-up button.
 */
class SignUpItem(
    val router: SignUpRouter,
) : Item<ItemViewHolder>(VIEW_TYPE.toLong()) {
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SignUpItem
    }

    override fun getLayout(): Int {
        return R.layout.list_item_mypage_top_signup
    }

    override fun createViewHolder(itemView: View): ItemViewHolder {
        // The listener is attached once when the view holder is created rather than on each bind,
        // which is enough because it captures only the router.
        itemView.findViewById<View>(R.id.signup_button).setOnClickListener { v ->
            v.context.startActivity(
                router.createIntent(
                    v.context
                )
            )
        }
        return super.createViewHolder(itemView)
    }

    /**
     * Empty because the layout shows no per-item data.
     */
    override fun bind(viewHolder: ItemViewHolder, position: Int) = Unit

    companion object {
        /**
         * Passed as the item id; it equals PurchaseCoinItem.VIEW_TYPE.
         */
        const val VIEW_TYPE = 0
    }
}
