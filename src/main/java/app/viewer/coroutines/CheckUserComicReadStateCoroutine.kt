package app.viewer.coroutines

import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import java.util.Date

/* 閲覧可否チェック */
internal suspend fun WebtoonZenteTixViewModel.checkUserComicReadStateCoroutine() {
    // Returns without updating readCheckState when there is no next episode.
    val currentEpisode = selectEpisode.value ?: return
    val lastShowDate = comicTitleDao.findByKey(readModel.comicKey)?.recoversAt?.let { Date(it) }
    val lastReadHistory = episodeHistoryDao.getByEpisodeId(currentEpisode.id)
    val expiresAt = lastReadHistory?.expiresAt?.let { Date(it) }
    // An episode with no history entry is treated as not purchased.
    val purchased = lastReadHistory?.purchased ?: false
    val episodeCount = userPrefs.spTicketCount
    // Throws if the episode detail has not been loaded yet, so callers must run this after the
    // detail is set.
    val episodeDetail = this@checkUserComicReadStateCoroutine.currentEpisode.value!!
    // The expiry time of the history entry is passed as lastReadAt, and the SP ticket count in the
    // count's place, as the manga reader's read check does.
    val readCheckState = comicProcessor.create(
        readModel.comicKey,
        currentEpisode.readingType,
        currentEpisode.id,
        currentEpisode.title,
        currentEpisode.shortTitle,
        currentEpisode.volumeImageUrl,
        currentEpisode.coinCount,
        lastShowDate,
        expiresAt,
        purchased,
        episodeCount,
        episodeDetail.comicTitle.movieCount
    )
    // The result goes to the view model's event, which ReadEpisodeHandler observes.
    this@checkUserComicReadStateCoroutine.event.value = readCheckState
}
