/*
 * Base for paged list screens. Subclasses supply the view model, the way each R1 row becomes a
 * Groupie item, and what retry does. The shared AnnouncesAdapter takes retry as its callback, and
 * onCreate feeds the view model's load state and item list into that adapter whenever a view
 * exists.
 */
package com.galritec.ui.pagination

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.galritec.util.autoClearedValue

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

import ui.pagination.AnnouncesAdapter
import ui.pagination.ListViewModel

abstract class ListFragment<P : Any, R1, R2 : Any, VM> : Fragment
        where  VM : ListViewModel<P, R1, R2> {

    constructor() : super()

    constructor(@LayoutRes resId: Int) : super(resId)

    abstract val viewModel: VM

    public val adapter by autoClearedValue { AnnouncesAdapter(::retry) }

    abstract fun mapItem(item: R1): Item<out GroupieViewHolder>

    abstract fun retry()

    // Final, so subclasses cannot skip this wiring; the outer observer uses the fragment itself as
    // owner and lasts for the fragment's whole life.
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers are bound to each view's lifecycle, so they are registered again and
        // re-notified whenever the view is recreated.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner == null) return@observe
            viewModel.loadState.observe(owner) { adapter.state = it }
            // Each emission remaps the whole list through mapItem before the adapter is updated.
            viewModel.items.observe(owner) { adapter.update(it.map { mapItem(it) }) }
        }
    }

}
