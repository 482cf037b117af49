/*
 * Wraps one AnnounceUiModel as a Groupie row whose stable ID is the announcement id. The row
 * inflates list_item_announce, binds it through DividerItemBaseBinding and hands the model to the
 * layout's data binding.
 */
package mypage.announce

import android.view.View
import androidx.annotation.LayoutRes
import com.galritec.R
import mypagebinding.DividerItemBaseBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

// お知らせの一覧に表示するアイテムです。
class AnnounceListItem(
    val uiModel: AnnounceUiModel,
) : BindableItem<DividerItemBaseBinding>(uiModel.id.toLong()) {

    @LayoutRes
    override fun getLayout(): Int = R.layout.list_item_announce

    /**
     * Two rows match only when their models are equal, meaning the same id, title and formatted
     * date. An item of any other type never matches.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other is AnnounceListItem) {
            return this.uiModel == other.uiModel
        }
        return false
    }

    override fun initializeViewBinding(view: View): DividerItemBaseBinding {
        return DividerItemBaseBinding.bind(view)
    }

    override fun bind(viewBinding: DividerItemBaseBinding, position: Int) {
        viewBinding.setItem(uiModel)
        // This forces the binding to apply now, so a recycled row shows the new model before it is
        // drawn.
        viewBinding.executePendingBindings()
    }
}
