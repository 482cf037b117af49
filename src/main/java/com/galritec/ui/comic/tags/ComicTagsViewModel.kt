/*
 * Searches the comic titles for one tag and exposes the outcome as screen state and as a derived
 * ad load state. Each Unit pushed into retryEvents, first from init and later from reload,
 * restarts the search, emitting loading and then titles or an error. State is collected eagerly in
 * viewModelScope and starts as loading.
 */
package com.galritec.ui.comic.tags

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import app.common.AdLoadState
import app.common.RewardedAdSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.asLiveData
import app.reading.model.ComicWithTagsUiModel

class ComicTagsViewModel(
    val comicTag: String,
    val comicsApi: ComicsApi,
) : ViewModel(), RewardedAdSource {
    interface ComicTagsCallbacks

    data class State(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val uiModels: List<ComicWithTagsUiModel> = emptyList()
    )

    // Every emission starts a fresh load of the titles for the tag.
    val retryEvents = MutableSharedFlow<Unit>()


    @OptIn(ExperimentalCoroutinesApi::class)
    val state: StateFlow<State> =
        retryEvents.transformLatest {
            /**
             * transformLatest cancels a search still running when a new retry arrives, so only the
             * latest request's result is emitted.
             */
            emit(State(isLoading = true))

            val newState = try {
                val response = comicsApi.searchComicTitlesByTag(comicTag);
                val uiModels = response.comicTitles.map { ComicWithTagsUiModel(it) };
                State(
                    uiModels = uiModels
                )
            } catch (ex: Throwable) {
                // Any failure of the search or of mapping yields an empty error state rather than
                // ending the flow.
                State(isError = true)
            }
            emit(newState)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = State(isLoading = true)
        )

    /**
     * isLoading is checked first, so the loading state wins over the error flag.
     */
    override val loadState: LiveData<AdLoadState> = state.map {
        when {
            it.isLoading -> AdLoadState.LOADING
            it.isError -> AdLoadState.ERROR
            else -> AdLoadState.IDLE
        }
    }.asLiveData()


    init {
        viewModelScope.launch {
            // retryEvents keeps no replay, so an emission with no collector yet is dropped.
            retryEvents.emit(Unit)
        }
    }


    override fun reload() {
        viewModelScope.launch {
            retryEvents.emit(Unit)
        }
    }
}
