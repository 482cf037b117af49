package sd

/**
 * Emits the currently loaded favorite comics.
 */
suspend fun loadFavoritesCoroutine(
    viewModel: FavoriteComicsViewModel,
) {
    // Emits the view model's own list, not a copy.
    with(viewModel) {
        favoriteComicsChannel.emit(favoriteComics)
    }
}
