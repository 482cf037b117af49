/*
 * Adds or removes a favorite comic through favoriteComicRepo, depending on register. Adding stores
 * the response's title data with favoriteCount one above the response's, so 10 becomes 11. Any
 * Throwable from either call is caught and dropped, so callers never see a failure.
 */
package app.comic.detail

import com.galritec.data.entity.FindComicTitleResponse
import com.galritec.data.firestore.FavoriteComic

suspend fun ComicDetailViewModel.saveFavoriteComic(
    key: String,
    response: FindComicTitleResponse,
    register: Boolean
) {

    try {
        if (register) {
            val favoriteTitle = FavoriteComic(
                key,
                response.title,
                response.author,
                response.imageUrl,
                favoriteCount = response.favoriteCount + 1
            )
            favoriteComicRepo.addFavoriteComic(favoriteTitle)
        } else {
            favoriteComicRepo.removeFavoriteComic(key)
        }
    } catch (e: Throwable) {
        // failures are ignored
    }
}
