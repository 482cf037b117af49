/*
 * Displays one menu entry from its MenuUiModel through data binding. As a View.OnClickListener, it
 * runs the model's click when the adapter's dispatcher forwards an item click.
 */
package bramevex

import android.view.View
import com.xwray.groupie.Item
import com.galritec.R
import app.binding.view.ItemBindingBase
import com.xwray.groupie.viewbinding.BindableItem

class TopMenuItem(
    val uiModel: MenuUiModel
) : BindableItem<ItemBindingBase>(), View.OnClickListener {

    override fun isSameAs(other: Item<*>): Boolean {
        return other is TopMenuItem && other.uiModel == uiModel
    }

    override fun getLayout(): Int {
        return R.layout.list_item_mypage_top_menu
    }

    override fun initializeViewBinding(view: View): ItemBindingBase =
        ItemBindingBase.bind(view)

    /**
     * Always one span of the adapter's two, so entries pair up per row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 1
    }

    override fun bind(viewBinding: ItemBindingBase, position: Int) {
        viewBinding.setItem(uiModel)
        // Applies the binding right away, so the row shows the new model before it is laid out.
        viewBinding.executePendingBindings()
    }

    override fun onClick(v: View?) {
        uiModel.click(v)
    }
}
