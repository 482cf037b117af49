/*
 * Opens one episode: it stores a pending-read row, calls readEpisode, and then starts coroutines
 * on the view model's scope that write the response through daoTransactionCoroutine, load the
 * episode detail, update preferences, history and LiveData, and finally fetch the ticket status
 * and recommendations to publish a LayoutData. run returns once readEpisode has answered and the
 * launches are queued, so the later steps finish after it. Each stage catches its own Throwable
 * and shows the retry subtitle. A failure in the detail coroutine skips every step after it,
 * including the deletion of the pending-read row.
 */
package app.viewer.coroutines

import androidx.lifecycle.viewModelScope
import app.util.NetworkUtils
import app.home.layout.LayoutData
import com.galritec.R
import com.galritec.data.firestore.ComicHistory
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import history.PendingToRead
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Reads the episode of the view model's read model, then loads the episode detail,
 * the ticket state and the recommendations into the view model.
 */
internal class FindReadComicEpisodeJob(
    private val viewModel: WebtoonZenteTixViewModel
) {
    /** Shows the retry message; each failing step below calls it. */
    private fun showRetryMessage() = with(viewModel) {
        // The message goes to subTitle and not to message, which the detail step later fills with
        // the episode title.
        subTitle.setValue(app.resources.getString(R.string.error_retry_read))
    }

    /**
     * Suspends only for the pending-row insert and readEpisode; everything else is started with
     * launch and runs after this returns.
     */
    suspend fun run() {
        with(viewModel) {
            //mark the episode as pending to read
            pendingToReadDao.insert(PendingToRead(readModel.episodeId, readModel.comicKey))
            //get comic content
            try {
                // If this throws, nothing below is launched and only the outer catch runs.
                val readResponse = comicsApi.readEpisode(
                    readModel.episodeId,
                    readModel.readType,
                    readModel.coinCount
                )
                // Runs concurrently with the detail coroutine below, so neither is ordered before
                // the other.
                viewModelScope.launch { daoTransactionCoroutine(readResponse) }
                // Read once here so the detail request uses the id as it was when run started.
                val episodeId = readModel.episodeId
                // Failures inside this coroutine never reach the outer catch, so it shows the retry
                // message from its own catch blocks.
                viewModelScope.launch {


                    // Any failure from here to the ticket request stops the remaining steps,
                    // including the delete of the pending-read row.
                    try {
                        //fetch the detail of the selected episode
                        val episodeModel = comicsApi.findEpisodeDetail(episodeId)
                        // Two more than the page count, so a 30-page episode gives 32.
                        pageIndex.setValue(episodeModel.pageCount + 2)
                        currentEpisode.setValue(episodeModel)
                        // When there is no next episode, selectEpisode keeps its previous value.
                        episodeModel.nextEpisode?.let { selectEpisode.setValue(it) }
                        message.setValue(episodeModel.title)
                        // Coin and ticket balances come from the read response, not from the
                        // episode detail.
                        userPrefs.setPurchasedCoins(readResponse.coinCount)
                        userPrefs.setSpTicketCount(readResponse.spTicketCount)
                        //save reading history
                        historyRepo.addComicHistory(
                            ComicHistory(
                                key = readModel.comicKey,
                                title = episodeModel.comicTitle.title,
                                imageUrl = episodeModel.comicTitle.imageUrl,
                                author = episodeModel.comicTitle.author,
                                lastReadAt = readResponse.readAt,
                                episodeId = readModel.episodeId
                            )
                        )
                        // Only reached after the detail request and history write have succeeded.
                        bookShelfRefreshManager.setShown(true)
                        // The pending-read row is removed only at this point, so any earlier
                        // failure leaves it stored.
                        pendingToReadDao.delete(readModel.episodeId)
                        bookmarked.setValue(true)
                        // If this request fails, the history, bookmark and delete above have
                        // already taken effect.
                        val ticketResponse = comicsApi.findTicketStatus(readModel.comicKey)

                        //milliseconds until the ticket date, 23 hours when there is none
                        val readTimeMillis = ticketResponse.recoversAt?.let {
                            // For example, a recovery time two hours ahead gives 7,200,000; a time
                            // already past gives a negative value.
                            val diff = it.time - Date().time
                            diff.toInt()
                        } ?: (23 * 60 * 60 * 1000)

                        (23 * 60 * 60 * 1000 != readTimeMillis).let {
                            visible.setValue(it) //show ticket timer
                        }
                        // The days and hours computed here are passed to the LayoutData below.
                        WebtoonZenteTixViewModel.toHourMinute(this@with, readTimeMillis).let { (days, hours) ->
                            viewModelScope.launch {
                                try {
                                    // Requests from offset 0, asking for 9 titles on Wi-Fi and 8
                                    // otherwise.
                                    val resp = comicsApi.findRecommendation(
                                        readModel.comicKey,
                                        0,
                                        if (NetworkUtils.isWifiConnected(app.applicationContext)) 9 else 8
                                    )
                                    // One formatted URL per page from 1 to pageCount; a page count
                                    // of 0 gives an empty list.
                                    val bytes = (1..episodeModel.pageCount).map { page ->
                                        resourceResolver.formatString(
                                            R.string.comic_page_url,
                                            env.comicDataDomain,
                                            episodeModel.comicTitle.key,
                                            episodeModel.episodeNumber,
                                            page
                                        )
                                    }
                                    //content key: characters 32 to 48 of the hash, reversed
                                    val contentKey =
                                        episodeModel.comicTitle.hash?.substring(32, 48)?.reversed() ?: ""
                                    // Published only after the recommendation request and all page
                                    // URLs have succeeded.
                                    viewState.setValue(
                                        LayoutData(
                                            bytes,
                                            contentKey,
                                            resp.popularTitles,
                                            episodeModel.nextEpisode,
                                            favoriteComicRepo.isFavoriteComic(readModel.comicKey),
                                            days,
                                            hours

                                        )
                                    )
                                } catch (e: Throwable) {
                                    // Only the recommendation layout is lost here; the state set
                                    // earlier stays.
                                    showRetryMessage()
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Covers the detail, history and ticket requests.
                        showRetryMessage()
                    }
                }
            } catch (e: Throwable) {
                // Shown here when readComicEpisode fails; the pending-read record stays in that
                // case.
                showRetryMessage()
            }
        }
    }
}
