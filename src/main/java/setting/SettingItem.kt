/*
 * Shows one SettingItemModel in a Groupie list row: bind sets the layout's item variable and
 * flushes it at once. The two comparisons let the adapter diff rows first by title, then by the
 * whole model.
 */
package setting

import android.view.View
import com.galritec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import mypagecommonbinding.ListItemMypageCommonBinding

/** A list_item_mypage_common row; a tap runs the model's click action. */
class SettingItem(
    val model: SettingItemModel,
) : BindableItem<ListItemMypageCommonBinding>(), View.OnClickListener {

    override fun getLayout(): Int = R.layout.list_item_mypage_common

    override fun initializeViewBinding(view: View): ListItemMypageCommonBinding =
        ListItemMypageCommonBinding.bind(view)

    override fun bind(viewBinding: ListItemMypageCommonBinding, position: Int) {
        viewBinding.item = model
        viewBinding.executePendingBindings()
    }

    /**
     * Two rows with equal titles count as one item when the list is diffed.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is SettingItem && other.model.title == model.title

    override fun hasSameContentAs(other: Item<*>): Boolean = other is SettingItem && other.model == model

    /**
     * When click is null, a tap does nothing.
     */
    override fun onClick(v: View) {
        model.click?.invoke(v)
    }
}
