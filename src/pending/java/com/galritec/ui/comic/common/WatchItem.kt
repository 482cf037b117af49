package com.galritec.ui.comic.common

import android.view.View
import app.reading.model.ReadType
import app.reading.model.ReadTypeClickListener
import databinding.WatchCmStatusBindingBase
import com.galritec.R

class WatchItem(
    private val state: WatchCmState,
    private val onItemClickListener: ReadTypeClickListener,
) : mh.a_2(0L), View.OnClickListener {

    /**
     * Equality depends only on the state; the click listener is not compared.
     */
    override fun i(other: lh.g_2<*>): Boolean {
        return other is WatchItem
            && other.state == state
    }

    /**
     * True only for a successful state with at least one counted watch; zero gives false.
     */
    override fun j(): Boolean {
        return state is WatchCmState.Success
            && state.watchCmCount > 0
    }

    override fun m(viewBinding: n3.a_2) {
        viewBinding as WatchCmStatusBindingBase
        viewBinding.state = state

        if (state is WatchCmState.Success) {
            // Shows watched over available, e.g. 2 of 5 as "2/5"; other states keep the bound
            // text.
            viewBinding.watchCmCount.text = "${state.watchCmCount}/${state.availableToWatchCmCount}"
        }
    }

    override fun n(view: View): n3.a_2 {
        return WatchCmStatusBindingBase.bind(view)
    }

    override fun onClick(v: View?) {
        // Every click requests MOVIE, whatever the current state.
        onItemClickListener.onReadTypeClick(ReadType.MOVIE)
    }

    override fun g(): Int =
        R.layout.list_item_watch_cm

}
