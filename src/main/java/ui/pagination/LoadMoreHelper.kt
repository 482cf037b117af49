/*
 * Watches RecyclerView scrolling and asks for the next page once the last row is visible and the
 * adapter is neither loading nor in error. The listener acts only with a LinearLayoutManager and
 * an AnnouncesAdapter; any other pair makes it return at once.
 */
package ui.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galritec.R
import ui.pagination.AnnouncesAdapter
import ui.pagination.LoadState

/**
 * Attaches a load-more scroll listener to a RecyclerView. The listener is kept
 * in a view tag so that a previously attached one gets replaced.
 */
object LoadMoreHelper {

    @JvmStatic
    fun attachLoadMore(view: RecyclerView, onLoadMore: OnLoadMoreCallback) {
        val tag = R.id.load_more_listener
        val newListener = LoadMoreScrollListener(onLoadMore)

        // Remove previously attached listener (if any) to avoid duplicates
        val old = view.getTag(tag) as LoadMoreScrollListener?
        view.setTag(tag, newListener)

        if (old != null) {
            view.removeOnScrollListener(old)
        }

        view.addOnScrollListener(newListener)
    }

    private class LoadMoreScrollListener(
        private val onLoadMore: OnLoadMoreCallback
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lm = recyclerView.getLayoutManager() as? LinearLayoutManager ?: return
            val adapter = recyclerView.getAdapter() as? AnnouncesAdapter ?: return

            val loadState = adapter.state
            if (loadState == LoadState.LOADING || loadState == LoadState.ERROR) return

            val totalItems = lm.itemCount
            val lastVisible = lm.findLastVisibleItemPosition()

            // Fires when the last row is on screen: with 10 rows and last visible position 9, 9 +
            // 1 == 10 triggers it, while an empty list never does.
            if (totalItems > 0 && totalItems == lastVisible + 1) {
                // A lone error row does not count as reaching the end, so it never starts paging.
                val hasErrorItem = totalItems == 1 && adapter.getItemViewType(0) == R.layout.list_item_error
                if (!hasErrorItem) {
                    // Code 0 makes DeferredAction invoke onLoadMore, run after the current scroll
                    // pass rather than inside it.
                    recyclerView.post(DeferredAction(onLoadMore, 0))
                }
            }
        }
    }
}
