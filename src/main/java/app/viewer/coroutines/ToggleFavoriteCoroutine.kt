/*
 * Sends an "inc" or "dec" favorite count to the comics API, then, only if that succeeds, flags the
 * bookshelf for refresh and updates the local favorites; any thrown error ends it silently.
 */
package app.viewer.coroutines

import com.galritec.data.firestore.FavoriteComic
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

/* お気に入り登録・解除 */
internal suspend fun WebtoonZenteTixViewModel.toggleFavoriteCoroutine(favorite: Boolean) {
    try {
        comicsApi.updateFavoriteCount(readModel.comicKey, if (favorite) "inc" else "dec")
    } catch (e: Throwable) {
        return
    }
    try {
        bookShelfRefreshManager.setShown(true)
        if (favorite) {
            // With no loaded episode or comicTitle, nothing is added although "inc" was already
            // sent.
            currentEpisode.value?.comicTitle?.run {
                val favoriteComic = FavoriteComic(
                    key = readModel.comicKey,
                    title = title,
                    author = author,
                    imageUrl = imageUrl,
                )
                favoriteComicRepo.addFavoriteComic(favoriteComic)
            }
        } else {
            favoriteComicRepo.removeFavoriteComic(readModel.comicKey)
        }
    } catch (e: Throwable) {
        return
    }
}
