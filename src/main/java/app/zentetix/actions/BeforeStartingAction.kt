/*
 * Reads the title's recovery time and the episode's purchase record from the local DAOs, then
 * builds a dialog model with comicProcessor and posts it to dialogSource. It is a suspend
 * extension on ZenteTixViewModel, so it must run inside a coroutine.
 */
package app.zentetix.actions

import com.galritec.data.entity.ComicEpisode
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import java.util.Date

suspend fun ZenteTixViewModel.beforeStarting(episode: ComicEpisode) {
    // Stays null when no recovery time is stored for this title.
    val comicTitleLastUpdatedAt = comicTitleDao.findByKey(readModel.comicKey)?.recoversAt?.let { Date(it) }
    val episodePurchased = episodeHistoryDao.getByEpisodeId(episode.id)
    val latestPurchasedDate = episodePurchased?.expiresAt?.let { Date(it) }
    // A missing history row or a null purchased value counts as not purchased.
    val purchased = episodePurchased?.purchased ?: false

    // The !! on episodeDetailLiveData throws NullPointerException unless episode detail was loaded
    // first.
    dialogSource.postValue(
        comicProcessor.create(
            readModel.comicKey,
            episode.readingType,
            episode.id,
            episode.title,
            episode.shortTitle,
            episode.volumeImageUrl,
            episode.coinCount,
            comicTitleLastUpdatedAt,
            latestPurchasedDate,
            purchased,
            userPrefs.spTicketCount,
            episodeDetailLiveData.value!!.comicTitle.movieCount
        )
    )
}
