/*
 * Saves a batch of readable episodes for one comic, writing a relation row linking each episode to
 * the comic and a history row for each episode.
 */
package app.comic.detail

import androidx.lifecycle.viewModelScope
import app.reward.rewardTypeLowerName
import app.viewdata.TemporaryReadableEpisode
import data.entity.ComicHistory2
import data.entity.EpisodeRelatedEntity
import kotlinx.coroutines.launch
import util.ImpressionChecker

fun ComicDetailViewModel.insertEpisodeHistories(
    episodeId: List<TemporaryReadableEpisode>,
    comicId: String
) {
    viewModelScope.launch {
        // Both inserts run in one transaction, so they commit together or not at all.
        openDb.withTransaction {
            // The list is spread as varargs, one entity per episode, in list order.
            episodeRelatedDao.insert(
                *episodeId
                    .map {
                        EpisodeRelatedEntity(episodeId = it.episodeId, comicId = comicId)
                    }
                    .toTypedArray()
            )
            episodeHistoryDao.insert(
                *episodeId
                    .map {
                        // rewardAmount is always 0; readType takes the entry whose lowercase
                        // reward type name equals the episode's readType string, or 0 when none
                        // matches.
                        ComicHistory2(
                            episodeId = it.episodeId,
                            readAt = it.readAt,
                            expiresAt = it.expiresAt,
                            rewardAmount = 0,
                            readType = ImpressionChecker.values(4)
                                .find { i -> i.rewardTypeLowerName() == it.readType }
                                ?: 0,
                            isPurchased = it.purchased
                        )
                    }
                    .toTypedArray()
            )
        }
    }
}
