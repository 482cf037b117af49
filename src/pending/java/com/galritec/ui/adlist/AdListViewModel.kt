package com.galritec.ui.adlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.v_2
import androidx.lifecycle.viewModelScope
import api.ComicsApi
import com.galritec.data.entity.ComicAdTitle
import common.LoadState
import common.LoadStateProvider
import common.Resolver
import event.LiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.Destination
import tracking.EventTracker

class AdListViewModel(
    private val resolver: Resolver,
    private val comicsApi: ComicsApi,
    private val eventTracker: EventTracker, // 計測
) : ViewModel(), LoadStateProvider, v_2 {

    private val mutableAdTitles = MutableSharedFlow<List<ComicAdTitle>>(replay = 1)
    /**
     * replay = 1 lets a recreated view receive the last loaded list without reloading.
     */
    val adTitles: SharedFlow<List<ComicAdTitle>> = mutableAdTitles

    private val mutableDestination = LiveEvent<Destination>()
    val destination: LiveEvent<Destination> = mutableDestination

    /**
     * No replay: loadState only sees states emitted while it is being collected, so an early
     * Loading can be missed.
     */
    private val uiState = MutableSharedFlow<UiState>()

    /**
     * Idle and Success both show as idle; only Loading reaches the else branch.
     */
    override val loadState: LiveData<LoadState> = uiState.map {
        when (it) {
            is UiState.Error -> LoadState.ERROR
            is UiState.Idle, UiState.Success -> LoadState.IDLE
            else -> LoadState.LOADING
        }
    }.asLiveData()

    init {
        // Loading starts at construction, so data is fetched once per activity-scoped instance.
        load()
    }

    override fun reload() {
        load()
    }

    /**
     * Each call launches a new coroutine; overlapping reloads are not cancelled and may emit out
     * of order.
     */
    private fun load() {
        viewModelScope.launch {
            uiState.emit(UiState.Loading)
            try {
                val response = comicsApi.getAdTitles()
                // The list is emitted before Success, so content is ready when the loading state
                // clears.
                mutableAdTitles.emit(response.adTitles)
                uiState.emit(UiState.Success)
            } catch (e: Exception) {
                uiState.emit(UiState.Error(e))
            }
        }
    }

    sealed class UiState {
        data class Error(val e: Throwable) : UiState()
        object Loading : UiState()
        object Success : UiState()
        object Idle : UiState()
    }
}
