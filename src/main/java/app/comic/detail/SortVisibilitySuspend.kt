package app.comic.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun ComicDetailViewModel.SortVisibilitySuspend(isVisible: Boolean) {
    // Emit suspends the caller until the value is accepted.
    coinInput.emit(isVisible)

    // Launched separately, so this returns before SortVisibilityCoroutine finishes.
    viewModelScope.launch {
        SortVisibilityCoroutine(isVisible)
    }
}

/** Hands the episode list its rows again, newest first when [reverse] is true. */
suspend fun ComicDetailViewModel.SortVisibilityCoroutine(reverse: Boolean) {
    val data = titleResponse ?: return
    val ticket = tickets.replayCache.firstOrNull() ?: return
    episodeChannel.emit(getEpisodeList(data, ticket, readFlow.replayCache.firstOrNull() ?: emptyList(), reverse))
}
