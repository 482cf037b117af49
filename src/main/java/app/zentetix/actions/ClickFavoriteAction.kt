/*
 * Toggles the favorite flag optimistically. canWatchSource flips first and reverts if
 * updateFavorite reports failure. On success, the server count is changed and the bookshelf is
 * marked for refresh.
 */
package app.zentetix.actions

import com.galritec.ui.comic.viewer.ZenteTixViewModel

suspend fun ZenteTixViewModel.clickFavorite(favorite: Boolean) {
    val nevValue = !favorite
    try {
        canWatchSource.value = nevValue
        val result = updateFavorite(nevValue)
        if (!result) {
            canWatchSource.value = favorite
            return
        }
        val type = if (nevValue) "inc" else "dec"
        comicsApi.updateFavoriteCount(readModel.comicKey, type)
        bookShelfRefreshManager.setShown(true)
    } catch (cause: Throwable) {
        logger.logWarning("[ZenteTixViewModel] clickFavorite : $cause")
    }
}
