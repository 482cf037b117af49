/*
 * Paging position: START, END, or NextCursor carrying the token for the next page.
 */
package ui.pagination

sealed class PageCursor(val token: String? = null) {
    class NextCursor(nextToken: String) : PageCursor(nextToken)
    class StartCursor : PageCursor() { companion object { val START = StartCursor()} }
    class EndCursor : PageCursor() { companion object { val END = EndCursor() } }
}
