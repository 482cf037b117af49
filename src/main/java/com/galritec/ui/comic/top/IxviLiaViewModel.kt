/*
 * Loads the top-screen data off the main thread and exposes it as LiveData and shared flows.
 * request(), called from init and reload(), emits Loading, then posts the carousel images, emits
 * the visible history titles, posts the features and emits Success. On any throwable it logs it
 * and emits Error. Each UiState is mapped to an AdLoadState by a hand-written Flow wrapper that
 * backs both stateLiveData and loadState. Click handlers set event values for observers to act on.
 */
package com.galritec.ui.comic.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import com.galritec.data.entity.CarouselImage
import com.galritec.data.entity.ComicFeature
import app.common.AdLoadState
import app.common.CoroutineDispatchers
import app.common.Logger
import app.common.RewardedAdSource
import data.episode.ComicTitleDao
import history.ComicTitle
import event.ComicEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent

class IxviLiaViewModel(
    dispatchers: CoroutineDispatchers,
    private val comicsApi: ComicsApi,
    private val comicTitleDao: ComicTitleDao,
    private val logger: Logger
) : ViewModel(), RewardedAdSource, LifecycleObserver {

    private val mutableFeatures = MutableLiveData<List<ComicFeature>>()
    val features: LiveData<List<ComicFeature>> = mutableFeatures
    private val mutableCarouselImages = MutableLiveData<List<CarouselImage>>()
    val carouselImages: LiveData<List<CarouselImage>> = mutableCarouselImages
    /**
     * Its setters assign value directly, so openComic, openSearch, dispatchClicked and
     * sendKeyEvent must be called on the main thread.
     */
    private val mutableEvents = SingleLiveEvent<ComicEventData>()
    val events: LiveData<ComicEventData> = mutableEvents
    /** The feature whose "show more" was tapped; the fragment opens its list. */
    val moreEvents = SingleLiveEvent<ComicFeature>()

    // 人気タイトルの漫画を流す
    private val featureChannel = MutableSharedFlow<List<ComicTitle>>(replay = 1)
    /**
     * The same MutableSharedFlow instance, exposed without a read-only type; with replay = 1, a
     * new collector gets the latest list at once.
     */
    val featureChannelView = featureChannel

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        data class Error(val e: Throwable) : UiState()
        object Success : UiState()
    }

    /**
     * replay = 1 lets a collector that starts late, for example when the LiveData becomes active,
     * still get the latest state.
     */
    private val stateChannel = MutableSharedFlow<UiState>(replay = 1)

    /**
     * asLiveData collects the mapped flow only while the LiveData has active observers.
     */
    val stateLiveData: LiveData<AdLoadState> = StateMapFlow(stateChannel).asLiveData()

    /**
     * Maps each UiState to exactly one AdLoadState and emits it downstream, in the same order.
     */
    private class StateMapFlow(private val flow: Flow<UiState>) : Flow<AdLoadState> {
        override suspend fun collect(collector: FlowCollector<AdLoadState>) {
            flow.collect(
                StateMapCollector(collector)
            )
        }

        private class StateMapCollector(private val collector: FlowCollector<AdLoadState>) :
            FlowCollector<UiState> {
            override suspend fun emit(value: UiState) {
                val state = when (value) {
                    // Success and Idle both become IDLE, so observers cannot tell a finished load
                    // from one that never started.
                    UiState.Success, UiState.Idle -> AdLoadState.IDLE
                    is UiState.Error -> AdLoadState.ERROR
                    UiState.Loading -> AdLoadState.LOADING
                }
                collector.emit(state)
            }
        }
    }

    init {
        // Loading starts when the view model is created, before any fragment observes; replay and
        // LiveData keep the results for later observers.
        request()
    }

    override fun reload() {
        request()
    }

    private fun request() {
        // The work runs on Dispatchers.IO, which is why LiveData is updated with postValue:
        // setValue would throw off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            stateChannel.emit(UiState.Loading)
            try {
                val response = comicsApi.findTopComics()

                // A null carousel list leaves the previous value in place.
                response.carouselImages?.let { mutableCarouselImages.postValue(it) }

                // Null entries from the DAO are dropped before the list is emitted.
                comicTitleDao.listVisible(true).filterNotNull().also {
                    featureChannel.emit(it)
                }
                mutableFeatures.postValue(response.comicFeatures)
                stateChannel.emit(UiState.Success)
            } catch (e: Throwable) {
                // Values posted before the failure stay as they are; only the state switches to
                // Error.
                logger.logError(e)
                stateChannel.emit(UiState.Error(e))
            }
        }
    }

    fun refreshHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // The same query as in request, but with no state emissions, so the refresh spinner is
            // not affected.
            featureChannel.emit(comicTitleDao.listVisible(true).filterNotNull())
        }
    }

    override val loadState: LiveData<AdLoadState>
        get() = stateLiveData

    fun openComic(key: String) {
        // The second argument is always an empty string here.
        mutableEvents.value = ComicEventData.ComicKey(key, "")
    }

    /** The search icon: the Top screen opens its search page. */
    fun openSearch() {
        mutableEvents.value = ComicEventData.SearchTag("")
    }

    fun dispatchClicked(comicTitle: com.galritec.data.entity.ComicTitle) {
        openComic(comicTitle.key)
    }

    fun moreClicked(comicFeature: ComicFeature) {
        moreEvents.value = comicFeature
    }

    companion object {
        @JvmStatic
        fun sendKeyEvent(viewModel: IxviLiaViewModel, key: String) {
            // A static entry point for Java or binding callers that has the same effect as
            // openComic.
            viewModel.mutableEvents.value = ComicEventData.ComicKey(key, "")
        }
    }

}
