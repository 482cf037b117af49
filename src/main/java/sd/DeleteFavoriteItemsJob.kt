/*
 * Posts a deleting state, deletes the ids locally and then through the API, and posts completion
 * or the error, clearing the delete keys on both paths.
 */
package sd

import kotlinx.coroutines.withTimeout

internal suspend fun deleteFavoriteItemsJob(
    viewModel: FavoriteComicsViewModel,
    ids: List<String>,
) {
    viewModel._uiState.postValue(ComicDeleteState.DeletingState)
    viewModel.runCatching {
        // If the local removal takes over 5000 ms, withTimeout throws, so the API call is skipped
        // and onFailure runs.
        withTimeout(5000L) { favoriteComicRepository.removeFavoriteComics(ids) }
        comicsApi.bulkDeleteFavorites(ids)
        _uiState.postValue(ComicDeleteState.DeleteCompletedState)
        deleteKeys.clear()
    }.onFailure {
        viewModel.logger.logError(it)
        viewModel._uiState.postValue(ComicDeleteState.Error(it))
        viewModel.deleteKeys.clear()
    }
}
