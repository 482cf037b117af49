package app.bookshelf.read

import adapter.AdapterItem
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galritec.R
import listitem.ViewBindingItem
import ui.databinding2.BookItemBinding

/**
 * The item id is the key's hash, so two distinct keys with equal hashes get the same id.
 */
class ReadComicItem(val uiModel: ReadComicUiModel) : ViewBindingItem(uiModel.key.hashCode()) {
    override val layoutRes: Int get() = R.layout.list_item_read_history
    
    override fun bind(viewBinding: ViewBinding) {
        (viewBinding as BookItemBinding).run {
            viewModel = uiModel
            executePendingBindings()
        }
    }
    
    override fun createViewBinding(view: View): ViewBinding = BookItemBinding.bind(view)
    
    /**
     * Two items count as the same only when every field of their ui models is equal, including
     * isChecked and isEditing.
     */
    override fun isSameAs(item: AdapterItem): Boolean = item is ReadComicItem && item.uiModel == uiModel
    
    val key: String = uiModel.key
}
