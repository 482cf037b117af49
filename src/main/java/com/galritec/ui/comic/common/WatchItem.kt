/*
 * A Groupie list row that shows the watch-CM status. It binds the state, shows a count and an
 * available count on success, and reports a MOVIE read-type click to its listener.
 */
package com.galritec.ui.comic.common

import android.view.View
import app.reading.model.ReadType
import app.reading.model.ReadTypeClickListener
import databinding.WatchCmStatusBindingBase
import com.galritec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class WatchItem(
    private val state: WatchCmState,
    private val onItemClickListener: ReadTypeClickListener,
) : BindableItem<WatchCmStatusBindingBase>(0L), View.OnClickListener {

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is WatchItem
            && other.state == state
    }

    override fun isClickable(): Boolean {
        // Clickable only in the Success state with a watchCmCount above zero.
        return state is WatchCmState.Success
            && state.watchCmCount > 0
    }

    override fun bind(viewBinding: WatchCmStatusBindingBase, position: Int) {
        viewBinding.state = state

        if (state is WatchCmState.Success) {
            // For example, counts 2 and 5 show as "2/5"; other states leave this text unchanged.
            viewBinding.watchCmCount.text = "${state.watchCmCount}/${state.availableToWatchCmCount}"
        }
    }

    override fun initializeViewBinding(view: View): WatchCmStatusBindingBase {
        return WatchCmStatusBindingBase.bind(view)
    }

    override fun onClick(v: View?) {
        // Every click reports MOVIE, whatever the state.
        onItemClickListener.onReadTypeClick(ReadType.MOVIE)
    }

    override fun getLayout(): Int =
        R.layout.list_item_watch_cm

}
