package app.viewer.coroutines

import com.galritec.data.entity.ReadComicEpisodeResponse
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import entity.ComicHistory2
import entity.EpisodeRelatedEntity
import entity.RewardType

/* DAO制御 */
internal suspend fun WebtoonZenteTixViewModel.daoTransactionCoroutine(response: ReadComicEpisodeResponse) = appDatabase.withTransaction {
    // Everything in this block runs in one database transaction, so a failure rolls back the title
    // and history writes together.
    val bookKey = state.comicKey
    val episodeId = state.episodeId
    // The read date of the title is updated for every response, whether or not a history row
    // exists.
    comicTitleDao.updateReadAt(bookKey, response.recoversAt?.time, response.readAt.time, true)
    val history = episodeHistoryDao.getHistory(episodeId)
    val readType2 = response.readType.apiName()
    if (history != null) {
        episodeHistoryDao.update(
            id = episodeId,
            expiresAt = response.expiresAt?.time,
            readAt = response.readAt.time,
            readType2 = readType2,
            finished = response.purchased == true
        )
    } else {
        // When the history row is new, any related-episode row for the same id and book is deleted
        // before it is inserted.
        episodeRelatedDao.delete(
            EpisodeRelatedEntity(
                id = episodeId,
                bookKey = bookKey,
            )
        )
        episodeHistoryDao.insert(
            ComicHistory2(
                id = episodeId,
                readAt = response.readAt.time,
                expiresAt = response.expiresAt?.time,
                displayCount = 0,
                // 名前が一致する種別、なければ null
                rewardType = RewardType.values().firstOrNull { it.name == readType2 },
                finished = response.purchased == true
            )
        )
    }
}
