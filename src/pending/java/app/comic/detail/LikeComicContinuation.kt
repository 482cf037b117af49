package app.comic.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ComicDetailViewModel.likeComic(readEpisodeId: Int) {
    viewModelScope.launch {
        val comicId = keyFlow.r().first()
        // The count is read after like() returns, so it includes this like.
        likeRepo.like(comicId)
        countState.value = likePrefs.likeCount(comicId)
        // Updated last, once the count has been set.
        pageState.value = readEpisodeId to comicId
    }
}
