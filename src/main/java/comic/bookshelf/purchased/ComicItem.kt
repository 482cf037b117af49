/*
 * Shows one purchased comic as a data-bound Groupie grid cell, and a click posts the comic's key
 * to the view model's actions event with an empty second value.
 */
package comic.bookshelf.purchased

import android.view.View
import app.reading.model.ComicBookshelfUiModel
import com.galritec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ListItemComicBookshelfBinding
import event.ComicEventData

/**
 * The item id is the hash of the comic key, so comics with equal keys get equal ids.
 */
internal class ComicItem(
    val comic: ComicBookshelfUiModel,
    val viewModel: PurchasedComicsViewModel
) : BindableItem<ListItemComicBookshelfBinding>(comic.key.hashCode().toLong()), View.OnClickListener {

    override fun getLayout(): Int = R.layout.list_item_comic_bookshelf

    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun bind(viewBinding: ListItemComicBookshelfBinding, position: Int) {
        viewBinding.setComic(comic)
        // Applies the binding at once, so a recycled view does not keep the previous comic until
        // the next frame.
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View) = ListItemComicBookshelfBinding.bind(view)

    /**
     * Compares the whole model, so a change in any field makes the two items differ.
     */
    override fun isSameAs(other: Item<*>) = other is ComicItem && comic == other.comic

    override fun onClick(v: View) {
        viewModel.actions.value = ComicEventData.ComicKey(comic.key, "")
    }
}
