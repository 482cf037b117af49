/*
 * Routes item clicks: ErrorItem calls the adapter's onRetry, LoadingItem is ignored, and other
 * items go to the optional delegate.
 */
package ui.pagination

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

internal class RetryClickListener(
    private val adapter: AnnouncesAdapter,
    private val delegate: OnItemClickListener?
) : OnItemClickListener {
    override fun onItemClick(item: Item<*>, view: View) {
        // AnnouncesAdapter passes a null delegate, so clicks on content items are dropped.
        when (item) {
            is ErrorItem -> adapter.onRetry?.invoke()
            is LoadingItem -> Unit
            else -> delegate?.onItemClick(item, view)
        }
    }
}
