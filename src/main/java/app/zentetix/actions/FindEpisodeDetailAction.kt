/*
 * Loads the viewer's state and posts it to the view model's sources: the favorite flag, the
 * episode detail, the last read page and the ticket recovery timer. Any error other than
 * cancellation is logged and surfaces as an EpisodeDetailError. The loading flag is cleared on
 * every path.
 */
package app.zentetix.actions

import com.galritec.R
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import com.galritec.ui.comic.viewer.ViewerError
import actions.ReadData
import java.util.Date
import java.util.concurrent.CancellationException

// 23 hours in milliseconds
private const val TICKET_DEFAULT_TIMER = 82800000

suspend fun ZenteTixViewModel.findEpisodeDetail() {
    try {
        loading.value = true
        val favorite = favoriteComicRepo.isFavoriteComic(readModel.comicKey)
        canWatchSource.postValue(favorite)
        val episodeDetailResp = getDetailData()
        if (episodeDetailResp != null) {
            // a failed lookup counts as not purchased
            val purchased = try {
                episodeHistoryDao.isPurchased(readModel.episodeId)!!
            } catch (e: Throwable) {
                false
            }
            // Ads can be watched only for an unpurchased episode whose title doesn't disable ads.
            val canWatch = !purchased && !episodeDetailResp.comicTitle.disableAd
            updateUiState(episodeDetailResp, canWatch)
            // Reading resumes at the stored last page, or at page 0 if none is stored.
            val currentPage = episodeHistoryDao.getLastPage(readModel.episodeId) ?: 0
            readDataSource.postValue(ReadData(currentPage, false))
            cmPrevVisibleSource.value = true
        }
        val util = comicsApi.findTicketStatus(readModel.comicKey)
        // Milliseconds until recovery. For example, a recoversAt one hour ahead gives 3600000.
        // With no recoversAt, the 23-hour default is used.
        val timerUntil = util.recoversAt?.let { (it.time - Date().time).toInt() } ?: TICKET_DEFAULT_TIMER

        updateTimeText(timerUntil)
        // True only when the timer came from recoversAt.
        ticketFlagSource.postValue(timerUntil != TICKET_DEFAULT_TIMER)
    } catch (e: Throwable) {
        if (e !is CancellationException) {
            logger.logError(e)
            errorSource.value =
                ViewerError.EpisodeDetailError(resources.getString(R.string.error_retry_read))
        }
    } finally {
        loading.value = false
    }
}
