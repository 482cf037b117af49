package sd

/**
 * Emits the current list of keys marked for deletion.
 */
internal suspend fun removeDeleteKeyJob(
    viewModel: FavoriteComicsViewModel,
) {
    with(viewModel) {
        // Emits the view model's own key list, not a copy.
        deleteKeysChannel.emit(deleteKeys)
    }
}
