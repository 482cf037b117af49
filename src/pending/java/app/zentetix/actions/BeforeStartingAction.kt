package app.zentetix.actions

import com.galritec.data.entity.ComicEpisode
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import java.util.Date

suspend fun ZenteTixViewModel.beforeStarting(episode: ComicEpisode) {
    // Stays null when no last-updated value is stored for this title.
    val comicTitleLastUpdatedAt = comicTitleDao.findLastUpdatedAt(readModel.id)?.let { Date(it) }
    val episodePurchased = episodeHistoryDao.findHistory(episode.id)
    val latestPurchasedDate = episodePurchased?.latestPurchasedAt?.let { Date(it.toLong()) }
    // With no history row, the episode is treated as not purchased.
    val purchased = episodePurchased?.purchased ?: false

    // postValue is used, so this may run off the main thread. The last argument requires the
    // episode detail to be loaded already.
    dialogSource.postValue(
        comicProcessor.create(
            readModel.id,
            episode.readingType,
            episode.id,
            episode.title,
            episode.shortTitle,
            episode.volumeImageUrl,
            episode.coinCount,
            comicTitleLastUpdatedAt,
            latestPurchasedDate,
            purchased,
            userPrefs.getCoinCount(),
            episodeDetailLiveData.value!!.comicTitle.updatedAt
        )
    )
}
