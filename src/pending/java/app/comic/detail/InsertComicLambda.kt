package app.comic.detail

import com.galritec.data.entity.FindComicTicketResponse
import com.galritec.data.entity.FindComicTitleResponse
import history.ComicTitle2

private suspend fun ComicDetailViewModel.insertComicLambda(
    titleResponse: FindComicTitleResponse,
    ticketResponse: FindComicTicketResponse,
    timestamp: Long,
) {
    this.openDb.withDatabase {
        val dao = this.comicTitleDao
        val key = this.keyFlow.keys().first()
        // A missing recovery time is stored as null.
        val recoversAt = ticketResponse.recoversAt?.time
        // An existing row keeps its stored key and visibleInHistory flag; only the server fields
        // and the timestamp are replaced.
        val entity = when (val entity = dao.findByKey(key)) {
            // A comic not yet stored starts hidden from history.
            null -> ComicTitle2(
                key = this.keyFlow.keys().first(),
                title = titleResponse.title,
                imageUrl = titleResponse.imageUrl,
                author = titleResponse.author,
                publisher = titleResponse.publisher,
                likeCount = titleResponse.likeCount,
                favoriteCount = titleResponse.favoriteCount,
                comicType = titleResponse.comicType,
                ticketRecoversAt = recoversAt,
                timestamp = timestamp,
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
                ticketRecoversAt = recoversAt,
                timestamp = timestamp,
                visibleInHistory = entity.visibleInHistory,
            )
        }
        this.comicTitleDao.updateItem(entity)
    }
}
