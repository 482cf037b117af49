/*
 * Stores a read response locally in one Room transaction, so the title range update and the
 * episode history write commit or roll back together. An existing history row is updated;
 * otherwise a related-episode row and a new history row at page 0 are inserted.
 */
package app.viewer.coroutines

import com.galritec.data.entity.ReadComicEpisodeResponse
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import androidx.room.withTransaction
import history.EpisodeHistory
import history.EpisodeRelated
import history.ReadType

/* DAO制御 */
internal suspend fun WebtoonZenteTixViewModel.daoTransactionCoroutine(response: ReadComicEpisodeResponse) = openDb.withTransaction {
    val bookKey = readModel.comicKey
    val episodeId = readModel.episodeId
    comicTitleDao.updateRange(bookKey, response.recoversAt?.time, response.readAt.time, true)
    val history = episodeHistoryDao.getByEpisodeId(episodeId)
    val readType2 = response.readType.value
    // In both branches, purchased == true turns a null response value into false.
    if (history != null) {
        episodeHistoryDao.updateHistory(
            episodeId = episodeId,
            expiresAt = response.expiresAt?.time,
            readAt = response.readAt.time,
            readType = readType2,
            purchased = response.purchased == true
        )
    } else {
        // When the history row is new, the related-episode row for the same id and book is
        // inserted before it.
        episodeRelatedDao.insert(
            EpisodeRelated(
                episodeId = episodeId,
                key = bookKey,
            )
        )
        // Only a read type equal to a lowercased enum name is kept; any other string is stored as
        // null, while the update branch passes readType2 as is.
        episodeHistoryDao.insertHistories(
            EpisodeHistory(
                episodeId = episodeId,
                readAt = response.readAt.time,
                expiresAt = response.expiresAt?.time,
                lastPage = 0,
                // 名前が一致する種別、なければ null
                readType = ReadType.values().firstOrNull { it.name.lowercase() == readType2 },
                purchased = response.purchased == true
            )
        )
    }
}
