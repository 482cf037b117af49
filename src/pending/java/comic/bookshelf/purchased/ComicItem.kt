package comic.bookshelf.purchased

import android.view.View
import adapter.AdapterItem
import app.reading.model.ComicBookshelfUiModel
import com.galritec.R
import databinding.ListItemComicBookshelfBinding
import events.ComicEventData
import items.ViewBindingItem

/**
 * Adapter item for one purchased comic; its stable id is the hash of the comic key, so one key
 * keeps one id across list updates.
 */
internal class ComicItem(
    val comic: ComicBookshelfUiModel,
    val viewModel: PurchasedComicsViewModel
) : ViewBindingItem<ListItemComicBookshelfBinding>(comic.key.hashCode()), View.OnClickListener {

    override val layoutId: Int
        get() = R.layout.list_item_comic_bookshelf

    override fun spanSize(spanCount: Int): Int = 1

    override fun bind(viewBinding: ListItemComicBookshelfBinding) {
        viewBinding.comic = comic
        viewBinding.executePendingBindings()
    }

    override fun createViewBinding(view: View) = ListItemComicBookshelfBinding.bind(view)

    /**
     * Content equality on the UI model decides whether the row rebinds.
     */
    override fun isSameItem(other: AdapterItem) = other is ComicItem && comic == other.comic

    override fun onClick(v: View) {
        // The empty string is passed as the second Open argument for every comic.
        viewModel.actions.value = ComicEventData.Open(comic.key, "")
    }
}
