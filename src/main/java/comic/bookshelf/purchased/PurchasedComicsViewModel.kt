/*
 * Loads purchased comic titles page by page from the bookshelf API and derives one load state from
 * the paging and error signals. fetchItems runs the request on the IO dispatcher and maps each
 * title to a UI model. initialized feeds networkState, which the network-state view reads, and its
 * reload starts a fresh first-page request. Clicks arrive through actions and leave as one-shot
 * actionEvents.
 */
package comic.bookshelf.purchased

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import data.api.BookshelfApi
import app.common.AdLoadState
import app.common.CoroutineDispatchers
import app.common.RewardedAdSource
import app.livedata.SingleLiveEvent
import app.reading.model.ComicBookshelfUiModel
import event.ComicEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.pagination.PagedItemsFetcher
import ui.pagination.ListViewModel

class PurchasedComicsViewModel(
    dispatchers: CoroutineDispatchers,
    private val bookshelfApi: BookshelfApi
) : ListViewModel<Unit, ComicBookshelfUiModel, Any>() {

    val actions = SingleLiveEvent<ComicEventData>()
    /**
     * This is a read-only view of actions for observers.
     */
    val actionEvents: LiveData<ComicEventData> = actions

    // True when loading has finished and the list has no items
    private val status = items.switchMap { list ->
        initialized.map { previous -> previous == AdLoadState.IDLE && list.isEmpty() }
    }

    /**
     * An error wins over loading. With both flags true the state is ERROR, and with neither it is
     * IDLE.
     */
    val initialized: LiveData<AdLoadState> = pageInfo.switchMap { inital ->
        emptyState.map { hasError ->
            when {
                hasError -> AdLoadState.ERROR
                inital -> AdLoadState.LOADING
                else -> AdLoadState.IDLE
            }
        }
    }

    /** The first page's state as view_network_state shows it (spinner, retry). */
    val networkState: RewardedAdSource = object : RewardedAdSource {
        override val loadState: LiveData<AdLoadState> get() = this@PurchasedComicsViewModel.initialized
        override fun reload() = this@PurchasedComicsViewModel.reload()
    }

    fun reload() {
        refresh(Unit)
    }

    /** The first page (again). */
    fun load(param: Unit) = requestLoad(param)

    fun refresh(param: Unit) = requestLoad(param)

    /** The next page, when the list's end is reached. */
    fun loadMore() = cancelLoad(Unit)

    override suspend fun fetchItems(params: Unit, nextToken: String?): PagedItemsFetcher.Item<ComicBookshelfUiModel, Any> {
        return withContext(Dispatchers.IO) {
            val borrowings = bookshelfApi.findBookshelfComicTitles(null, nextToken)
            val items = borrowings.comicTitles.map { borrow ->
                ComicBookshelfUiModel(
                    key = borrow.key,
                    title = borrow.title,
                    imageUrl = borrow.imageUrl,
                )
            }
            // The response's nextToken is handed back with this page's items for the request that
            // follows.
            PagedItemsFetcher.Item(items = items, nextToken = borrowings.nextToken)
        }
    }
}
