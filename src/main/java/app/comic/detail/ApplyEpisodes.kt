/*
 * Maps each episode to one EpisodeRelated row and one EpisodeHistory row, and writes each list in
 * a single vararg insert.
 */
package app.comic.detail

import app.viewdata.TemporaryReadableEpisode
import history.EpisodeHistory
import history.EpisodeRelated
import history.ReadType

/**
 * Stores the readable episodes of [comicKey] in the reading history (the EpisodeRelated row
 * first: the history row's foreign key needs it). A read type the history does not know is kept
 * as null.
 */
suspend fun applyEpisodes(
    viewModel: ComicDetailViewModel,
    episodes: List<TemporaryReadableEpisode>,
    comicKey: String,
) {
    // An empty list returns before either DAO is called.
    if (episodes.isEmpty()) return
    viewModel.episodeRelatedDao.insert(*episodes.map { EpisodeRelated(it.episodeId, comicKey) }.toTypedArray())
    // Every history row carries lastPage 0; readTypes is compared with each ReadType name ignoring
    // case, and the first match wins.
    viewModel.episodeHistoryDao.insertHistories(*episodes.map {
        EpisodeHistory(
            episodeId = it.episodeId,
            readAt = it.readAt,
            expiresAt = it.expiresAt,
            lastPage = 0,
            readType = ReadType.values().firstOrNull { type -> type.name.equals(it.readTypes, ignoreCase = true) },
            purchased = it.purchased,
        )
    }.toTypedArray())
}
