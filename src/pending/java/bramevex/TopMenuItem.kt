package bramevex

import adapter.AdapterItem
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galritec.R
import app.binding.view.ItemBindingBase
import item.ViewBindingItem

/**
 * Adapter item for one menu tile; it is also its own click listener, so the adapter's click
 * dispatcher forwards taps to uiModel.click.
 */
class TopMenuItem(
    val uiModel: MenuUiModel
) : ViewBindingItem(), View.OnClickListener {

    override fun isSame(other: AdapterItem<*>): Boolean {
        // Equal only when the whole MenuUiModel matches, which includes the click lambda's
        // identity, so rebuilt items with new lambdas never compare the same.
        return other is TopMenuItem && other.uiModel == uiModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_mypage_top_menu
    }

    override fun createBinding(view: View): ViewBinding =
        ItemBindingBase.bind(view)

    /**
     * One of the adapter's two spans, so menu tiles lay out two per row.
     */
    override fun getSpanSize(position: Int): Int {
        return 1
    }

    override fun bind(viewBinding: ViewBinding) {
        val b = viewBinding as ItemBindingBase
        b.item = uiModel
        b.executePendingBindings()
    }

    override fun onClick(v: View?) {
        uiModel.click(v)
    }
}
