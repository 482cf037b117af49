/*
 * Each call registers a new scroll listener, which acts only when scrolling stops.
 */
package util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onPageChanged] with the page that a paging RecyclerView (a snap helper on a linear layout)
 * settles on after each scroll.
 */
fun RecyclerView.addOnPageChangedListener(onPageChanged: (Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Example: settling with item 3 fully shown reports 3. With no item fully shown, or
            // with a different layout manager, nothing is reported. The same page can be reported
            // again.
            val position = manager.findFirstCompletelyVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION) onPageChanged(position)
        }
    })
}
