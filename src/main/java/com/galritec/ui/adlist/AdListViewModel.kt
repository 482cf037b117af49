/*
 * Loads the ad titles from ComicsApi when created and again on reload. It publishes them through a
 * replaying flow and maps its own progress into AdLoadState LiveData. Each load emits Loading,
 * then either the list followed by Success, or an Error carrying the exception.
 */
package com.galritec.ui.adlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import com.galritec.data.entity.ComicAdTitle
import app.analytics.ComicEventListener
import app.common.AdLoadState
import app.common.ResourceResolver
import app.common.RewardedAdSource
import app.livedata.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.Destination

class AdListViewModel(
    private val resolver: ResourceResolver,
    private val comicsApi: ComicsApi,
    private val eventTracker: ComicEventListener, // 計測
) : ViewModel(), RewardedAdSource, LifecycleObserver {

    /**
     * replay = 1 keeps the latest list, so collectors that start later still receive it.
     */
    private val mutableAdTitles = MutableSharedFlow<List<ComicAdTitle>>(replay = 1)
    val adTitles: SharedFlow<List<ComicAdTitle>> = mutableAdTitles

    private val mutableDestination = SingleLiveEvent<Destination>()
    val destination: SingleLiveEvent<Destination> = mutableDestination

    /**
     * There is no replay, so states emitted while nothing collects loadState are dropped; for
     * example, the Loading from init may never reach a later observer.
     */
    private val uiState = MutableSharedFlow<UiState>()

    /**
     * Error maps to ERROR, Idle and Success map to IDLE, and Loading falls to the else branch as
     * LOADING.
     */
    override val loadState: LiveData<AdLoadState> = uiState.map {
        when (it) {
            is UiState.Error -> AdLoadState.ERROR
            is UiState.Idle, UiState.Success -> AdLoadState.IDLE
            else -> AdLoadState.LOADING
        }
    }.asLiveData()

    init {
        load()
    }

    override fun reload() {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            uiState.emit(UiState.Loading)
            try {
                val response = comicsApi.getAdTitles()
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
