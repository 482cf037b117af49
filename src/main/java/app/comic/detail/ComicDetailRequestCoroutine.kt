package app.comic.detail

import androidx.lifecycle.viewModelScope
import app.common.toApiError
import event.ComicEventData
import com.galritec.R
import com.galritec.data.entity.FindComicTitleResponse
import history.EpisodeHistory
import kotlinx.coroutines.Dispatchers
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Emits the favorite flag and Refresh first so the UI shows progress before any network call.
 */
suspend fun ComicDetailViewModel.requestComicDetail(favorite: Boolean) {

    // favorite
    coinInput.emit(favorite)
    // progress flag
    uiStateInput.emit(ComicDetailViewModel.UiState.Refresh)
    try {

        // The key comes out of keyFlow; replayCache.first() throws NoSuchElementException before
        // any key, and the catch below handles that.
        val key = keyFlow.replayCache.first()
        val request = comicsApi.findComicTitle(key)
        val ticketsRequest = comicsApi.findTicketStatus(key)

        // nothing stored for this comic yet: load it in the background
        if (comicTitleDao.getCountByKey(key) == 0) {
            ReadableEpisodesLoader(this, key).invoke(viewModelScope)
        }

        val readLog = episodeHistoryDao.getHistoryByKey(key)
        _key.value = request.title
        titleResponse = request

        ticketsInput.emit(ticketsRequest)
        readInput.emit(readLog)

        val lastReadTime = getLastReadTime(key)
        viewModelScope.launch {
            emitLastReadEpisode(request, ticketsRequest, lastReadTime)
        }

        // falls back to 23 hours (in ms) without a refresh date
        val ticketRefreshRemain =
            ticketsRequest.recoversAt?.let { it.time - Date().time }?.toInt()
                ?: 82800000

        applyEpisodeData(request, key, readLog, ticketRefreshRemain)

        // 表示データの作成
        FavoriteLoadCoroutine(this, key, request, readLog, request.likeCount)

    } catch (e: Throwable) {
        // Cancellation still reaches the Error state but shows no message, so a closed screen
        // produces no error event.
        if (e !is CancellationException) {
            e.toApiError()?.let {
                events.postValue(ComicEventData.Error(it.message))
            } ?: events.postValue(
                ComicEventData.Error(
                    resolver.getString(
                        R.string.common_connection_error_message
                    )
                )
            )
        }
        uiStateInput.emit(ComicDetailViewModel.UiState.Error(e))
    }
}

/** Hands the episode list its rows for the loaded title. */
internal suspend fun IntentHandler(
    vm: ComicDetailViewModel,
    key: String,
    data: FindComicTitleResponse,
    history: List<EpisodeHistory>,
    time: Int,
) {
    vm.tickets.replayCache.firstOrNull()?.let { ticket ->
        vm.episodeChannel.emit(vm.getEpisodeList(data, ticket, history, false))
    }
}
