/*
 * Fetches how many ad movies a comic can still use, but only for ticket reads with remaining
 * watches, and exposes Loading, Success or Error through watchCmState. In init the view model
 * collects that state, keeps only Success values with a positive watch count, drops repeats, and
 * pushes a Unit into refreshChannel. uiState hands those refresh signals out as a flow.
 */
package com.galritec.ui.comic.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import app.common.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class ReadCheckBottomSheetViewModel @AssistedInject constructor(
    @Assisted private val comicKey: String,
    @Assisted private val availableToWatchCmCount: Int,
    @Assisted isTicketRead: Boolean,
    private val comicsApi: ComicsApi,
    private val logger: Logger,
) : ViewModel() {

    /**
     * stateIn with Lazily starts the request on its first collector, and the collection in init is
     * that collector, so the fetch begins when the view model is built. The empty branch never
     * triggers a refresh.
     */
    internal val watchCmState: Flow<WatchCmState> = when {
        isTicketRead && availableToWatchCmCount > 0 -> flow {
            try {
                val response = comicsApi.findUsableMovieCount(comicKey)
                emit(
                    WatchCmState.Success(
                        response.movieCount,
                        availableToWatchCmCount,
                    )
                )
            } catch (e: Throwable) {
                // Failures are logged and turned into Error, which the filter below then discards.
                logger.logError(e)
                emit(WatchCmState.Error)
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, WatchCmState.Loading)
        else -> emptyFlow()
    }

    /**
     * Capacity 1 holds one pending refresh, and send suspends while that slot is full.
     */
    private val refreshChannel = Channel<Unit>(1)

    /**
     * receiveAsFlow delivers each refresh to only one collector.
     */
    val uiState = refreshChannel.receiveAsFlow()

    init {
        // Request a refresh once at least one CM has been watched
        WatchCmStateCollector(watchCmState)
            .distinctUntilChanged()
            .onEach {
                refreshChannel.send(Unit)
            }.launchIn(viewModelScope)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            availableToWatchCmCount: Int,
            comicKey: String,
            isTicketRead: Boolean,
        ): ReadCheckBottomSheetViewModel
    }

    /**
     * Delegates Flow to source but overrides collect, so every collection passes through
     * WatchCmStateFilter.
     */
    private class WatchCmStateCollector(
        private val source: Flow<WatchCmState>,
    ) : Flow<WatchCmState> by source {

        override suspend fun collect(collector: FlowCollector<WatchCmState>) {
            source.collect(WatchCmStateFilter(collector))
        }

        private class WatchCmStateFilter(
            private val downstream: FlowCollector<WatchCmState>,
        ) : FlowCollector<WatchCmState> {
            /**
             * Forwards only Success with watchCmCount above zero. Loading, Error and a zero count
             * are all dropped.
             */
            override suspend fun emit(value: WatchCmState) {
                when (value) {
                    is WatchCmState.Success -> if (0 < value.watchCmCount) {
                        downstream.emit(value)
                    }
                    else -> Unit
                }
            }
        }
    }
}
