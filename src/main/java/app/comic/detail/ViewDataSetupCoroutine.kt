/*
 * Builds a comic's TitleViewData from its title response, episode histories and favorites
 * snapshot, emits it to titleData, and only then marks the UI state Ready.
 */
package app.comic.detail

import history.EpisodeHistory as ComicHistory2
import app.viewdata.TitleViewData
import com.google.firebase.firestore.DocumentSnapshot
import com.galritec.data.entity.FindComicTitleResponse

suspend fun ViewDataSetupCoroutine(vm: ComicDetailViewModel, src: FindComicTitleResponse, episodes: List<ComicHistory2>, data: DocumentSnapshot, isFavorite: Boolean, count: Int) {
    // The saved page is paired with a key, and it is reused only when that key equals the first
    // replayed key; otherwise the page resets to 0.
    val page = if (vm.page.value.second == vm.keyFlow.replayCache.first()) {
        vm.page.value.first
    } else {
        0
    }
    val sortedEpisodes = episodes.sortedWith(EpisodeOrderComparator())
    // This is null when there are no histories, and otherwise the entry with the smallest readAt.
    val history: ComicHistory2? = episodes.firstOrNull()?.let {
        sortedEpisodes.first()
    }
    val idx: Int
    val histId: Int
    if (history != null) {
        val hist = src.episodes.firstOrNull { it.id == history.episodeId }
        if (hist != null) {
            idx = src.episodes.indexOf(hist)
            histId = hist.id
        } else {
            // Read episode no longer listed: start near the end of the list
            idx = src.episodes.size - 5
            histId = 0
        }
    } else {
        idx = 0
        histId = 0
    }
    val favoriteCount = if (data.contains("favoriteCount")) {
        // The snapshot's count takes priority, while the title response's own count is still
        // passed alongside it.
        data.get("favoriteCount").toString().toInt()
    } else {
        src.favoriteCount
    }
    // The ticket recovery time left (ms); 23 hours when the ticket is ready.
    val recoveryAt = vm.tickets.replayCache.firstOrNull()?.recoversAt
        ?.let { it.time - System.currentTimeMillis() }?.toInt() ?: 82800000
    vm.titleData.emit(
        TitleViewData(src, page, src.favoriteCount, favoriteCount, isFavorite, count, idx, histId, episodes, recoveryAt)
    )
    vm.uiStateInput.emit(ComicDetailViewModel.UiState.Ready)
}
