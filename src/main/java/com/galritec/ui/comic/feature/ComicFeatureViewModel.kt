/*
 * Loads one comic feature by path from ComicsApi and exposes the result as LiveData for the screen
 * and for the RewardedAdSource contract. findComicFeature pushes Loading, then Success, Idle or
 * Error into one shared flow, and each LiveData filters or maps that flow. The load starts at
 * construction, and reload runs it again.
 */
package com.galritec.ui.comic.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import app.common.AdLoadState
import app.common.Logger
import app.common.RewardedAdSource
import app.common.toApiError
import app.descriptors.errorCode
import app.reading.model.ComicWithTagsUiModel
import com.galritec.data.entity.FindComicFeatureResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ComicFeatureViewModel(
    private val featurePath: String,
    private val comicsApi: ComicsApi,
    private val logger: Logger
) : ViewModel(), RewardedAdSource {

    // events region
    interface FeatureEvent {
        fun build(featurePath: String): ComicFeatureViewModel
    }

    sealed class FindState {

        object LoadingState : FindState()

        data class Success(
            val response: FindComicFeatureResponse
        ) : FindState()

        data class Error(val e: Throwable) : FindState()

        // emitted when the API reports the feature as not found
        object IdleState : FindState()
    }

    fun findComicFeature() {
        // Cancelling the earlier request keeps a late result from overwriting a newer one.
        job?.cancel()
        job = viewModelScope.launch {
            events.emit(FindState.LoadingState)
            try {
                val r = comicsApi.findComicFeature(featurePath)
                events.emit(FindState.Success(r))
            } catch (e: Throwable) {
                logger.logErrorWithArgs(e)
                // An API error with this code counts as not found and leaves the screen idle
                // instead of showing an error.
                val isNotFound = e.toApiError()?.code == 4.errorCode()
                when {
                    isNotFound -> {
                        events.emit(FindState.IdleState)
                    }
                    e is CancellationException -> {
                        // ignore
                    }
                    else -> events.emit(FindState.Error(e))
                }
            }
        }
    }
    // events region end

    // state region
    private var job: Job? = null
    /**
     * A replay buffer of one lets each LiveData that becomes active pick up the latest state.
     */
    private val events = MutableSharedFlow<FindState>(1)

    val comicTitles: LiveData<List<ComicWithTagsUiModel>> = events
        .filterIsInstance<FindState.Success>()
        .map {
            it.response.comicTitles.map { ct ->
                ComicWithTagsUiModel(
                    ct
                )
            }
        }
        .asLiveData()

    val title: LiveData<String> = events
        .filterIsInstance<FindState.Success>()
        .map { it.response.title }
        .asLiveData()

    /**
     * onStart gives the flag false before any result arrives, and only IdleState turns it true.
     */
    val isNotFound: LiveData<Boolean> = events
        .map { it == FindState.IdleState }
        .onStart { emit(false) }
        .asLiveData()

    /**
     * Both a successful load and a not-found result map to IDLE, so only a thrown failure reports
     * ERROR.
     */
    override val loadState: LiveData<AdLoadState> = events
        .map {
            when (it) {
                FindState.LoadingState -> AdLoadState.LOADING
                is FindState.Error -> AdLoadState.ERROR
                is FindState.Success,
                FindState.IdleState -> AdLoadState.IDLE
            }
        }
        .asLiveData()
    // state region end

    init {
        // Init blocks and property initializers run in source order, so this call must stay below
        // the events declaration.
        findComicFeature()
    }

    // region RewardedAdSource
    override fun reload() {
        // Rerunning the load cancels any request still running.
        findComicFeature()
    }

    // region RewardedAdSource end
}
