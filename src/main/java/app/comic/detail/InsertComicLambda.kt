/*
 * Records the comic being viewed: inside one Room transaction it looks up the stored ComicTitle2
 * row for the current key and writes a new one built from the latest title and ticket responses,
 * stamped with the given read time.
 */
package app.comic.detail

import androidx.room.withTransaction
import com.galritec.data.entity.FindComicTicketResponse
import com.galritec.data.entity.FindComicTitleResponse
import history.ComicTitle as ComicTitle2

internal suspend fun ComicDetailViewModel.emitLastReadEpisode(
    titleResponse: FindComicTitleResponse,
    ticketResponse: FindComicTicketResponse,
    timestamp: Long,
) {
    // Running the lookup and the insert in one transaction keeps other database writes from
    // landing between the read and the write.
    this.openDb.withTransaction {
        val dao = this.comicTitleDao
        // Takes the latest key replayed by keyFlow; first() throws if keyFlow has not emitted yet.
        val key = this.keyFlow.replayCache.first()
        // Stays null when the ticket response has no recovery time.
        val recoversAt = ticketResponse.recoversAt?.time
        // From an existing row, only the key and the visibleInHistory flag carry over; every other
        // field is replaced with response data.
        val entity = when (val entity = dao.findByKey(key)) {
            // A row created here starts hidden from history.
            null -> ComicTitle2(
                key = this.keyFlow.replayCache.first(),
                title = titleResponse.title,
                imageUrl = titleResponse.imageUrl,
                author = titleResponse.author,
                publisher = titleResponse.publisher,
                likeCount = titleResponse.likeCount,
                favoriteCount = titleResponse.favoriteCount,
                comicType = titleResponse.comicType,
                recoversAt = recoversAt,
                lastReadAt = timestamp,
                visibleInHistory = false,
            )
            else -> ComicTitle2(
                key = entity.key,
                title = titleResponse.title,
                imageUrl = titleResponse.imageUrl,
                author = titleResponse.author,
                publisher = titleResponse.publisher,
                likeCount = titleResponse.likeCount,
                favoriteCount = titleResponse.favoriteCount,
                comicType = titleResponse.comicType,
                recoversAt = recoversAt,
                lastReadAt = timestamp,
                visibleInHistory = entity.visibleInHistory,
            )
        }
        this.comicTitleDao.insertItem(entity)
    }
}
