package com.galritec.ui.coin

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import data.api.CoinApi
import app.coin.purchase.PurchaseHistoryUiModel
import app.common.AdLoadState
import app.common.RewardedAdSource
import app.common.formatDate
import app.common.toCurrencyNotation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Purchase histories view model.
 * @property coinApi API for coins.
 */
internal class PurchaseHistoriesViewModel(
    private val coinApi: CoinApi
) : ViewModel(), RewardedAdSource, LifecycleObserver {

    /**
     * View-model states.
     */
    sealed class HistoriesState {
        /**
         * Loading.
         */
        object Loading : HistoriesState()

        /**
         * Idle.
         */
        object Idle : HistoriesState()

        /**
         * Request success.
         */
        data class Success(val response: List<PurchaseHistoryUiModel>) : HistoriesState()

        /**
         * Request failed.
         */
        data class Error(val e: Throwable) : HistoriesState()
    }

    /**
     * Maps request states to load states.
     */
    private class MappedStatusFlow(
        private val source: MutableSharedFlow<HistoriesState>
    ) : Flow<AdLoadState> {
        /**
         * Each emitted request state is mapped one-to-one onto a load state; success and idle both
         * map to IDLE, so a finished load looks the same as no load to ad observers.
         */
        override suspend fun collect(collector: FlowCollector<AdLoadState>) {
            source.collect {
                val state = when (it) {
                    HistoriesState.Idle -> AdLoadState.IDLE
                    HistoriesState.Loading -> AdLoadState.LOADING
                    is HistoriesState.Error -> AdLoadState.ERROR
                    is HistoriesState.Success -> AdLoadState.IDLE
                }
                collector.emit(state)
            }
        }
    }

    /**
     * No replay buffer, so a list emitted before anyone collects is dropped; late collectors only
     * see the next load.
     */
    private val historiesFlow: MutableSharedFlow<List<PurchaseHistoryUiModel>> =
        MutableSharedFlow()

    /**
     * Items.
     */
    val historiesView: Flow<List<PurchaseHistoryUiModel>> = historiesFlow

    /**
     * Store current state of this view-model.
     */
    private val requestState: MutableSharedFlow<HistoriesState> = MutableSharedFlow(1)

    /**
     * Store current load-state as a [LiveData].
     */
    override val loadState: LiveData<AdLoadState> = MappedStatusFlow(requestState).asLiveData()

    /**
     * Reload runs the same request again with no guard, so overlapping calls can each emit their
     * own states.
     */
    override fun reload() {
        requestHistories()
    }

    /**
     * Loads the histories for each new view, the first one included (the list flow keeps no value
     * for late collectors).
     */
    fun initialize() {
        requestHistories()
    }

    /**
     * Load purchase histories.
     */
    fun requestHistories() {
        // The state flow replays one value, so a collector joining mid-request still sees Loading
        // before the result.
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is emitted before the call so observers can show progress even when the
            // request fails at once.
            requestState.emit(HistoriesState.Loading)
            try {
                // Any throwable from the call or the mapping below ends in Error, and no list is
                // emitted for that attempt.
                val response = coinApi.findPurchaseHistories("")
                val items = response.purchaseHistories.map { item ->
                    PurchaseHistoryUiModel(
                        item.id,
                        item.coinCount.toCurrencyNotation(),
                        item.purchasedAt.formatDate(),
                        item.description
                    )
                }
                // Items go out before Success, so a collector reacting to Success can rely on the
                // list having been sent already.
                historiesFlow.emit(items)
                requestState.emit(HistoriesState.Success(items))
            } catch (e: Throwable) {
                requestState.emit(HistoriesState.Error(e))
            }
        }
    }
}
