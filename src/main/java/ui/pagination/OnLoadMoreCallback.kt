/*
 * A single-method callback that callers invoke like a function, as callback().
 */
package ui.pagination

fun interface OnLoadMoreCallback {
    operator fun invoke()
}
