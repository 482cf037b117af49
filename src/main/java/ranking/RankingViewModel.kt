/*
 * Loads the comic ranking from the API, turns each entry into a display model, and exposes both
 * load progress and the resulting list. Each call to request, made once at construction and again
 * on every reload, emits Loading and then Success or Error into a replayed state flow. MappedFlow
 * turns those states into ad load states, which are published as LiveData. The mapped list also
 * goes out through the events flow, and a tapped ranking row sends its comic key through the
 * one-shot result event.
 */
package ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import data.api.ComicsApi

import app.common.AdLoadState
import app.common.RewardedAdSource

import androidx.lifecycle.asLiveData
import com.xwray.groupie.Item

import event.ComicEventData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import app.livedata.SingleLiveEvent

class RankingViewModel(
    private val comicsApi: ComicsApi
) : ViewModel(),
    RewardedAdSource{
    /**
     * Holds only the latest successful list, so a failed request leaves the previous list in place
     * for collectors.
     */
    private val mutableEvents = MutableSharedFlow<List<RankingUiModel>>(replay = 1)
    val events: Flow<List<RankingUiModel>> = mutableEvents

    val result = SingleLiveEvent<ComicEventData>()

    /**
     * Each call launches a separate coroutine, and earlier requests still in flight are not
     * cancelled.
     */
    override fun reload() {
        request()
    }

    sealed class UiState {
        object IdleState : UiState()
        object LoadingState : UiState()
        data class Success(val response: List<RankingUiModel>) : UiState()
        data class Error(val e: Throwable) : UiState()
    }

    /**
     * With replay of one, a collector of loadState that starts late still receives the current
     * state, not just later changes.
     */
    private val requests = MutableSharedFlow<UiState>(replay = 1)

    // Maps each request state to the matching load state.
    class MappedFlow(private val source: Flow<UiState>) : Flow<AdLoadState> {
        override suspend fun collect(collector: FlowCollector<AdLoadState>) {
            source.collect(StateMapCollector(collector))
        }

        class StateMapCollector(private val collector: FlowCollector<AdLoadState>) : FlowCollector<UiState> {
            override suspend fun emit(value: UiState) {
                // Only Loading and Error get their own load state; Success and IdleState both
                // become IDLE, so a finished load looks the same as no load.
                collector.emit(
                    when (value) {
                        is UiState.LoadingState -> AdLoadState.LOADING
                        is UiState.Error -> AdLoadState.ERROR
                        else -> AdLoadState.IDLE
                    }
                )
            }
        }
    }

    /**
     * asLiveData collects the mapped flow only while the LiveData has active observers.
     */
    override val loadState: LiveData<AdLoadState> = MappedFlow(requests).asLiveData()

    init {
        request()
    }

    /** A tapped ranking row opens its title on the Top screen. */
    fun onItemClick(item: Item<*>) {
        if (item is RankingListItem) {
            result.value = ComicEventData.ComicKey(item.comicKey, "")
        }
    }

    /**
     * ランキングAPI
     */
    fun request() {
        viewModelScope.launch(Dispatchers.IO) {
            requests.emit(UiState.LoadingState)
            try {
                val response = comicsApi.findRanking()
                val uiModelList = response.comicRanking.map { rankigItem ->
                    RankingUiModel(
                        comicKey = rankigItem.key,
                        id = rankigItem.id,
                        title = rankigItem.title,
                        imageUrl = rankigItem.imageUrl,
                        authorName = rankigItem.authorName,
                        publisherName = rankigItem.publisherName,
                        description = rankigItem.description,
                        comicType = rankigItem.comicType,
                        likeCount = rankigItem.likeCount.toString(),
                        favoriteCount = rankigItem.favoriteCount.toString(),
                        upDownTriangle = when {
                            // A yesterday rank of 0 means no previous rank, so the row shows NEW.
                            // Otherwise a smaller number means a better rank: yesterday 5 and
                            // current 2 gives ▲, and yesterday 2 and current 5 gives ▼.
                            rankigItem.yesterdayRanking == 0 -> "NEW"
                            rankigItem.yesterdayRanking > rankigItem.currentRanking -> "▲"
                            rankigItem.yesterdayRanking < rankigItem.currentRanking -> "▼"
                            else -> "▶\uFE0E"
                        },
                        currentRanking = rankigItem.currentRanking.toString(),
                        isNew = rankigItem.isNew,
                        note = rankigItem.note
                    )
                }
                requests.emit(UiState.Success(uiModelList))
                // Events are emitted only after the state is Success; the list is replayed, so a
                // collector that starts later still gets it.
                mutableEvents.emit(uiModelList)
            } catch (exception: Throwable) {
                // Any Throwable from the API call or the mapping ends here as an Error state, and
                // the events flow is not emitted.
                requests.emit(UiState.Error(exception))
            }
        }
    }
}
