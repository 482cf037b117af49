package app.viewer.coroutines

import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import java.util.Date

/* 閲覧可否チェック */
internal suspend fun WebtoonZenteTixViewModel.checkUserComicReadStateCoroutine() {
    // Returns without updating readCheckState when no episode is current.
    val currentEpisode = currentEpisode.value ?: return
    val lastShowDate = comicTitleDao.getReadDate(state.comicKey)?.let { Date(it) }
    val lastReadHistory = episodeHistoryDao.getHistory(currentEpisode.id)
    val expiresAt = lastReadHistory?.expiresAt?.let { Date(it) }
    // An episode with no history entry is treated as not purchased.
    val purchased = lastReadHistory?.finished ?: false
    val episodeCount = readingCountStore.getFinishedReadingCount()
    // Throws if episodeDetail has not been loaded yet, so callers must run this after the detail
    // is set.
    val episodeDetail = episodeDetail.value!!
    // The expiry time of the history entry is passed as lastReadAt, and the finished-reading count
    // is passed as nthEpisode.
    val readCheckState = comicUiModelFactory.create(
        comicKey = state.comicKey,
        readingType = currentEpisode.readingType,
        episodeId = currentEpisode.id,
        episodeTitle = currentEpisode.title,
        episodeShortTitle = currentEpisode.shortTitle,
        volumeImageUrl = currentEpisode.volumeImageUrl,
        coinCount = currentEpisode.coinCount,
        lastShowDate = lastShowDate,
        lastReadAt = expiresAt,
        purchased = purchased,
        nthEpisode = episodeCount,
        comicCMCount = episodeDetail.comicTitle.movieCount
    )
    // Qualified with the receiver because the local val readCheckState shadows the view model
    // property.
    this@checkUserComicReadStateCoroutine.readCheckState.value = readCheckState
}
