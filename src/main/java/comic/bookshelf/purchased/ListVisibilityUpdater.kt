/*
 * Switches between the list and the empty view as the comic list changes. Adapter items are
 * rebuilt with the fragment's view model only when there is something to show.
 */
package comic.bookshelf.purchased

import android.view.View
import app.bookshelf.ui.BookshelfBaseBinding
import app.reading.model.ComicBookshelfUiModel
import com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment

internal class ListVisibilityUpdater(
    private val fragment: PurchasedComicsFragment,
    private val binding: BookshelfBaseBinding
) : (List<ComicBookshelfUiModel>) -> Unit {

    override fun invoke(items: List<ComicBookshelfUiModel>) {
        when {
            items.isNotEmpty() -> {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyViewBinding.root.visibility = View.GONE
                fragment.adapter.update(items.map { ComicItem(it, fragment.viewModel) })
            }
            else -> {
                // An empty list leaves the adapter's old items in place, and only the visibility
                // change hides them.
                binding.recyclerView.visibility = View.GONE
                binding.emptyViewBinding.root.visibility = View.VISIBLE
            }
        }
    }
}
