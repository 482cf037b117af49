package mypage.announce

import android.view.View
import androidx.annotation.LayoutRes
import com.galritec.R
import mypagebinding.DividerItemBaseBinding
import lh.AdapterItem
import mh.ViewBindingItem

// お知らせの一覧に表示するアイテムです。
class AnnounceListItem(
    val uiModel: AnnounceUiModel,
) : ViewBindingItem<DividerItemBaseBinding>(id = uiModel.id) {

    override val layoutId: Int
        @LayoutRes get() = R.layout.list_item_announce

    /**
     * Items with different types are never the same; for two announcements, equal ui models mean
     * the row content is unchanged.
     */
    override fun isSameAs(other: AdapterItem): Boolean {
        if (other is AnnounceListItem) {
            return this.uiModel == other.uiModel
        }
        return false
    }

    override fun createBinding(view: View): DividerItemBaseBinding {
        return DividerItemBaseBinding.bind(view)
    }

    override fun bind(viewBinding: DividerItemBaseBinding) {
        viewBinding.item = uiModel
        // Applies the data binding now, so a recycled row never shows the previous item's values.
        viewBinding.executePendingBindings()
    }
}
