package com.galritec.ui.pagination

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.galritec.util.autoClearedValue

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

import ui.pagination.AnnouncesAdapter
import ui.pagination.ListViewModel

/**
 * Subclasses supply the view model and turn each R1 result into an adapter item.
 */
abstract class ListFragment<P : Any, R1, R2 : Any, VM> : Fragment
        where  VM : ListViewModel<P, R1, R2> {

    constructor() : super()

    constructor(@LayoutRes resId: Int) : super(resId)

    abstract val viewModel: VM

    // The adapter's retry action calls the subclass's retry().
    public val adapter by autoClearedValue { AnnouncesAdapter(::retry) }

    abstract fun mapItem(item: R1): Item<out GroupieViewHolder>

    abstract fun retry()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers are owned by the fragment itself, so they stay active until the fragment
        // is destroyed, not just its view.
        viewModel.loadState.observe(this) { adapter.state = it }
        viewModel.items.observe(this) { adapter.update(it.map { mapItem(it) }) }
    }

}
