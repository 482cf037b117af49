/*
 * Builds the list of readable episodes for one comic by merging the episodes returned by the
 * comics API with episode ids from local read history. Both sources are fetched concurrently in
 * the caller's scope, and the merged list is then applied in the view model's scope.
 */
package app.comic.detail

import androidx.lifecycle.viewModelScope
import app.viewdata.TemporaryReadableEpisode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * [ComicDetailViewModel] で読めるエピソード情報を読み込むサービスクラス
 */
class ReadableEpisodesLoader(private val viewModel: ComicDetailViewModel, private val comicId: String) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // History entries have no real read time or purchase data, so readAt is 0 and the other
        // fields are null or false.
        val historyRequests = scope.async {
            viewModel.comicHistoryRepo.getAlreadyReadEpisodeIds(comicId)
                .map { TemporaryReadableEpisode(episodeId = it, readAt = 0L, expiresAt = null, purchased = false, readTypes = null) }
        }
        val episodesRequests = scope.async {
            viewModel.comicsApi.findReadableEpisodes(comicId)
                .map { TemporaryReadableEpisode(it.episodeId, it.readAt.time, it.expiresAt?.time, it.purchased, it.readType.value) }
        }

        val requests = episodesRequests.await()
        val historyEpisodes = historyRequests.await()

        // API entries come first so that they win the deduplication below.
        val result = requests + historyEpisodes

        // 同じ episodeId が複数ある場合は先に出たものだけを残す
        val existedIds = HashSet<Int>()
        // HashSet.add returns false for an id already seen, so for API id 5 and history id 5 only
        // the API entry is kept.
        val concatedEpisodes = result
            .filter { it -> existedIds.add(it.episodeId) }

        // Launched without awaiting, so invoke returns before applyEpisodes finishes.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            applyEpisodes(viewModel, concatedEpisodes, comicId)
        }
    }
}
