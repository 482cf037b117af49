package app.episode

import android.view.View

/**
 * What the episode list's sticky header decoration asks its adapter: which rows are headers, the
 * header row above a position, and how to fill the pinned header view.
 */
interface StickyHeaderProvider {
    fun isHeader(itemPos: Int): Boolean

    fun bindStickyHeader(header: View, itemPos: Int)

    fun findHeaderPosition(itemPosition: Int): Int

    fun clearStickyHeader()
}
