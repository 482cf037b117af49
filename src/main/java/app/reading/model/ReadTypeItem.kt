/*
 * Groupie row that binds a ReadTypeItemUiModel and, when clicked, passes its readType to the
 * ReadCheckDialogCallback.
 */
package app.reading.model

import android.view.View
import com.galritec.R
import com.galritec.ui.comic.common.ReadCheckDialogCallback
import databinding.CoverTitleBindingBase as ListItemReadTypeBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The item id comes from the ui model's hashCode, so rows with equal models get equal ids.
 */
class ReadTypeItem(
    val uiModel: ReadTypeItemUiModel,
    private val listener: ReadCheckDialogCallback
) : BindableItem<ListItemReadTypeBinding>(uiModel.hashCode().toLong()), View.OnClickListener {

    override fun bind(viewBinding: ListItemReadTypeBinding, position: Int) {
        viewBinding.setItem(uiModel)
        viewBinding.executePendingBindings()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return (other as? ReadTypeItem)?.uiModel == uiModel
    }

    override fun initializeViewBinding(view: View): ListItemReadTypeBinding {
        return ListItemReadTypeBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.list_item_read_type
    }

    /**
     * Reached through ReadTypeListAdapter's item click listener, which casts each tapped item to
     * View.OnClickListener.
     */
    override fun onClick(v: View) {
        listener.onReadTypeClick(uiModel.readType)
    }
}
