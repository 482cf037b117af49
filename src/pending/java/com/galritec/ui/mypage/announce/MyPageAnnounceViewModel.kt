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

class MyPageAnnounceViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val announcementsApi: AnnouncementRepository
) : ListViewModel<Unit, AnnounceUiModel>(), RewardedAdSource, LifecycleObserver {
    /**
     * No replay: a request emitted while nothing collects is dropped.
     */
    private val refreshRequests = MutableSharedFlow<Unit>()

    val refreshRequestsFlow = refreshRequests

    /**
     * The lambda runs only while this is observed, after construction, so it can read
     * _statusLiveData declared below.
     */
    private val _emptyStateLiveData: LiveData<Boolean> =
        items.switchMap { list ->
            _statusLiveData.map(EmptyItemsChecker(list))
        }

    val emptyStateLiveData: LiveData<Boolean> get() = _emptyStateLiveData

    private val _statusLiveData: LiveData<AdLoadState> =
        pageInfo.switchMap { booleanValue ->
            emptyState.map(StatusMapper(booleanValue))
        }

    override fun reload() {
        requestLoad(Unit)
    }

    override val loadState: LiveData<AdLoadState> get() = _statusLiveData

    override suspend fun fetchAnnouncements(
        request: Unit, pageInfoValue: String?
    ) =
        withContext(dispatchers.io) {
            announcementsApi.fetchAnnouncements(pageInfoValue)
        }
}
