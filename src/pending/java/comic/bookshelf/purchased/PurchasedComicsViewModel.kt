package comic.bookshelf.purchased

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import api.BookshelfApi
import app.common.AdLoadState
import app.common.CoroutineDispatchers
import app.common.RewardedAdSource
import app.livedata.SingleLiveEvent
import app.reading.model.ComicBookshelfUiModel
import events.ComicEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.pagination.PagedItemsFetcher
import ui.pagination.PaginatedViewModel

class PurchasedComicsViewModel(
    dispatchers: CoroutineDispatchers,
    private val bookshelfApi: BookshelfApi
) : PaginatedViewModel(), RewardedAdSource {

    private val itemsData = MutableLiveData<List<ComicBookshelfUiModel>>()
    val items: LiveData<List<ComicBookshelfUiModel>> = itemsData

    val actions = SingleLiveEvent<ComicEventData>()
    val actionEvents: LiveData<ComicEventData> = actions

    // True when loading has finished and the list has no items
    private val status = pagedItems.switchMap { list ->
        initialized.map { previous -> previous == AdLoadState.IDLE && list.isEmpty() }
    }

    /**
     * Error takes precedence over loading, so a failed load reports ERROR even while loading is
     * still true.
     */
    override val initialized: LiveData<AdLoadState> = loading.switchMap { inital ->
        error.map { hasError ->
            when {
                hasError -> AdLoadState.ERROR
                inital -> AdLoadState.LOADING
                else -> AdLoadState.IDLE
            }
        }
    }

    override fun reload() {
        refresh(Unit)
    }

    /**
     * Runs on IO, ignoring the injected dispatchers, and always searches with a null first
     * argument.
     */
    override suspend fun fetchItems(param: Unit, nextToken: String?): PagedItemsFetcher.Item<ComicBookshelfUiModel> {
        return withContext(Dispatchers.IO) {
            val borrowings = bookshelfApi.searchComicTitles(null, nextToken)
            val items = borrowings.titles.map { borrow ->
                ComicBookshelfUiModel(
                    key = borrow.key,
                    title = borrow.title,
                    imageUrl = borrow.imageUrl,
                )
            }
            // postValue replaces items with only this page, so after a later page it holds just
            // that page, not the accumulated list.
            itemsData.postValue(items)
            // A null nextToken from the API is passed on as the next page token.
            PagedItemsFetcher.Item(items = items, nextToken = borrowings.nextToken)
        }
    }
}
