/*
 * Applies a favorite toggle by saving it locally on an IO coroutine and telling the comics API to
 * raise or lower the title's favorite count.
 */
package app.comic.detail

import androidx.lifecycle.viewModelScope
import com.galritec.data.entity.FindComicTitleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ComicDetailViewModel.UpdateFavoriteSuspend(comic: FindComicTitleResponse, titleCode: String, isFavorite: Boolean) {
    try {

        // The save is launched and not awaited, so the count call below can run before the save
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            saveFavoriteComic(titleCode, comic, isFavorite)
        }

            val type = if (isFavorite) "inc" else "dec"
            comicsApi.updateFavoriteCount(titleCode, type)

    } catch (e: Throwable) {
        // failures are ignored
    }
}
