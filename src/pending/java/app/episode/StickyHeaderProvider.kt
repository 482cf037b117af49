package app.episode

import android.view.View

/**
 * Implementers answer per-position queries and receive a refresh callback. No member has a
 * default.
 */
interface StickyHeaderProvider {
    fun itemEnabled(position: Int): Boolean

    fun onItemClicked(component: View, position: Int)

    fun itemSpan(position: Int): Int

    fun dataRefreshed()
}
