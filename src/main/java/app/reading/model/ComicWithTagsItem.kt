/*
 * Groupie list row that binds a ComicWithTagsUiModel to its data-binding layout; for diffing, two
 * rows are the same item when their comic keys match and unchanged when their whole ui models are
 * equal.
 */
package app.reading.model

import android.view.View
import com.galritec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ListItemComicWithTagsBinding

class ComicWithTagsItem(val uiModel: ComicWithTagsUiModel) :
    BindableItem<ListItemComicWithTagsBinding>() {

    val comicKey: String
        get() = uiModel.comicKey

    override fun bind(viewBinding: ListItemComicWithTagsBinding, position: Int) {
        viewBinding.setUiModel(uiModel)
        // Applies the new model at once instead of on the next frame, so a recycled row never
        // shows the previous comic.
        viewBinding.executePendingBindings()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return (other as? ComicWithTagsItem)?.uiModel == uiModel
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return (other as? ComicWithTagsItem)?.comicKey == comicKey
    }

    override fun initializeViewBinding(view: View): ListItemComicWithTagsBinding {
        return ListItemComicWithTagsBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.list_item_comic_with_tags
    }
}
