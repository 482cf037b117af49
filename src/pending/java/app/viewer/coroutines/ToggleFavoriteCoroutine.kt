package app.viewer.coroutines

import com.galritec.data.firestore.FavoriteComic
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

/* お気に入り登録・解除 */
internal suspend fun WebtoonZenteTixViewModel.toggleFavoriteCoroutine(favorite: Boolean) {
    try {
        // If the server count update fails, local favorites are left unchanged.
        comicsApi.updateFavoriteCount(state.comicKey, if (favorite) "inc" else "dec")
    } catch (e: Throwable) {
        return
    }
    try {
        // Any failure from here on is swallowed, so the local state may be only partly updated.
        favoriteSync.refresh()
        if (favorite) {
            // Nothing is added when the comic title detail has not been loaded.
            episodeDetail.value?.comicTitle?.run {
                val favoriteComic = FavoriteComic(
                    pathName = state.comicKey,
                    title = title,
                    authorName = author,
                    titleImage = imageUrl,
                )
                favoriteRepository.addFavoriteComic(favoriteComic)
            }
        } else {
            favoriteRepository.removeFavoriteComic(state.comicKey)
        }
    } catch (e: Throwable) {
        return
    }
}
