/*
 * Deletion progress states: running, finished, or failed carrying the Throwable.
 */
package sd

sealed class ComicDeleteState {
    object DeletingState: ComicDeleteState()
    object DeleteCompletedState: ComicDeleteState()
    data class Error(val error: Throwable): ComicDeleteState()
}
