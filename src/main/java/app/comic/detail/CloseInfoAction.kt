/*
 * Closing clears the view model's sending flag by setting it false.
 */
package app.comic.detail

class CloseInfoAction(private val viewModel: ComicDetailViewModel) {
    fun close(): Unit {
        viewModel._sending.value = false
    }
}
