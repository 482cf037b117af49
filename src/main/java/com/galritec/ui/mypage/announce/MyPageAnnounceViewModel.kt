/*
 * Loads announcement pages from the repository and turns the list's paging flags into one load
 * state and an empty-screen flag. fetchItems runs each request on the IO dispatcher and keeps the
 * server's next token for the following page. The load state feeds both networkState and the empty
 * check, so both always see the same state.
 */
package com.galritec.ui.mypage.announce

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import mypage.announce.AnnounceUiModel
import data.api.AnnouncementRepository
import app.common.AdLoadState
import app.common.CoroutineDispatchers
import app.common.RewardedAdSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import ui.pagination.ListViewModel
import ui.pagination.PagedItemsFetcher

class MyPageAnnounceViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val announcementsApi: AnnouncementRepository
) : ListViewModel<Unit, AnnounceUiModel, Any>(), LifecycleObserver {
    private val refreshRequests = MutableSharedFlow<Unit>()

    val refreshRequestsFlow = refreshRequests

    /**
     * Each new items list resubscribes to the load state, so the flag is recomputed whenever
     * either the list or the state changes.
     */
    private val _emptyStateLiveData: LiveData<Boolean> =
        items.switchMap { list ->
            _statusLiveData.map(EmptyItemsChecker(list))
        }

    val emptyStateLiveData: LiveData<Boolean> get() = _emptyStateLiveData

    /**
     * pageInfo supplies the loading flag and emptyState the error flag; for example, loading true
     * with error false gives LOADING.
     */
    private val _statusLiveData: LiveData<AdLoadState> =
        pageInfo.switchMap { booleanValue ->
            emptyState.map(StatusMapper(booleanValue))
        }

    /**
     * A reload asks for a load with the same Unit parameter the fragment uses.
     */
    fun reload() {
        requestLoad(Unit)
    }

    /** The first page's state as view_network_state shows it (spinner, retry). */
    val networkState: RewardedAdSource = object : RewardedAdSource {
        override val loadState: LiveData<AdLoadState> get() = _statusLiveData
        override fun reload() = this@MyPageAnnounceViewModel.reload()
    }

    override suspend fun fetchItems(
        params: Unit, nextToken: String?
    ): PagedItemsFetcher.Item<AnnounceUiModel, Any> =
        withContext(dispatchers.io) {
            val response = announcementsApi.findAnnouncements(nextToken)
            // Each raw announcement becomes an AnnounceUiModel, and the response's next token is
            // passed on unchanged for the next fetch.
            PagedItemsFetcher.Item(response.announcements.map(::AnnounceUiModel), response.nextToken)
        }
}
