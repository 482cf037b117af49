package ui.pagination

import android.view.View
import app.adapter.AdapterItem
import app.adapter.ItemClickListener

internal class RetryClickListener(
    private val adapter: AnnouncesAdapter,
    private val delegate: ItemClickListener?
) : ItemClickListener {
    override fun onItemClick(item: AdapterItem<*>, view: View) {
        // Error rows retry and loading rows swallow clicks; other items go to delegate, which may
        // be null.
        when (item) {
            is ErrorItem -> adapter.onRetry?.invoke()
            is LoadingItem -> Unit
            else -> delegate?.onItemClick(item, view)
        }
    }
}
