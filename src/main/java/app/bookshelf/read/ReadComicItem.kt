/*
 * Shows one ReadComicUiModel as a list row, binding it into the layout and exposing its key for
 * click handling.
 */
package app.bookshelf.read

import android.view.View
import com.galritec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ui.databinding2.BookItemBinding

class ReadComicItem(val uiModel: ReadComicUiModel) : BindableItem<BookItemBinding>(uiModel.key.hashCode().toLong()) {
    override fun getLayout(): Int = R.layout.list_item_read_history
    
    override fun bind(viewBinding: BookItemBinding, position: Int) {
        viewBinding.run {
            setViewModel(uiModel)
            executePendingBindings()
        }
    }
    
    override fun initializeViewBinding(view: View): BookItemBinding = BookItemBinding.bind(view)
    
    /**
     * The same-item check compares the whole model, not the id, so a change in any field, such as
     * isChecked, makes a different item.
     */
    override fun isSameAs(item: Item<*>): Boolean = item is ReadComicItem && item.uiModel == uiModel
    
    val key: String = uiModel.key
}
