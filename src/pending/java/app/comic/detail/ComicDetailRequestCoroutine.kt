package app.comic.detail

import androidx.lifecycle.viewModelScope
import app.common.toApiError
import app.viewdata.ComicEventData
import com.galritec.R
import dj.a0_2
import hm.u0_2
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

        // The key comes out of keyFlow; the cast throws ClassCastException if it is not a String,
        // and the catch below handles that.
        val key = a0_2.A(keyFlow.r()) as String
        val request = comicsApi.findComicTitle(key)
        val ticketsRequest = comicsApi.findComicTicket(key)

        val readLog = episodeHistoryDao.findByComicKey(key)
        keyState.value = request.title

        ticketsInput.emit(ticketsRequest)
        readInput.emit(readLog)

        // nothing stored for this comic yet: load it in the background
        if (comicTitleDao.countByComicKey(key) == 0) {
            viewModelScope.launch(u0_2.b) {
                readableEpisodesLoader(key = key)
            }
        }

        val lastReadTime = fetchLastReadTime(key)
        viewModelScope.launch {
            emitLastReadEpisode(request, ticketsRequest, lastReadTime)
        }

        // falls back to 23 hours (in ms) without a refresh date
        val ticketRefreshRemain =
            ticketsRequest.refreshDate?.let { it.time - Date().time }?.toInt()
                ?: 82800000

        loadEpisodes(request, key, readLog, ticketRefreshRemain)

        // 表示データの作成
        ticketInput.emit(buildEpisodeState(request, ticketsRequest, readLog, favorite))

    } catch (e: Throwable) {
        // Cancellation still reaches the Error state but shows no message, so a closed screen
        // produces no error event.
        if (e !is CancellationException) {
            e.toApiError()?.let {
                eventsHolder.k(ComicEventData.Error(it.message))
            } ?: eventsHolder.k(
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
