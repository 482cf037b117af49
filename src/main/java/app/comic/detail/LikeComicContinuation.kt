/*
 * Launches a like for the first cached comic key, then stores the refreshed like count and pairs
 * the page with that key; keyFlow must already hold a replayed key.
 */
package app.comic.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ComicDetailViewModel.likeComic(page: Int) {
    viewModelScope.launch {
        val comicId = keyFlow.replayCache.first()
        likeRepo.like(comicId)
        _count.value = likePrefs.getLikes(comicId)
        _page.value = page to comicId
    }
}
