/*
 * Wires up the webtoon viewer's page list when invoked with a LayoutData. It registers an observer
 * on the view model's visible stream, posts a setup runnable to the page recycler, and adds a
 * scroll listener. The observer and the runnable share one Ref.BooleanRef, so a value one writes
 * is what the other reads.
 */
package com.galritec.ui.comic.ixrivio

import android.view.View

import app.home.layout.LayoutData

import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

import kotlin.jvm.internal.Ref

import ui.ixrivio.listeners.AdapterSetupRunnable
import ui.ixrivio.listeners.PageProgressScrollListener
import ui.ixrivio.listeners.RecoveryFlagSetter

class ViewerInitializer(
    val viewModel: WebtoonZenteTixViewModel,
    val activity: WebtoonZenteTixActivity
) : (LayoutData) -> Unit {
    override fun invoke(state: LayoutData) {
        // Shared between the observer and the runnable posted below
        val recoveryFlag = Ref.BooleanRef()
        viewModel.visible.observe(activity, RecoveryFlagSetter(recoveryFlag))

        activity.binding.webtoonZone.pageRecycler.also { recyclerView ->
            val rootView: View? = recyclerView.rootView
            // Without a root view no setup runnable is posted, but the scroll listener below is
            // still added.
            if (rootView != null) {
                recyclerView.post(
                    AdapterSetupRunnable(
                       recyclerView,
                        viewModel,
                        state,
                        rootView,
                        recoveryFlag
                    )
                )
            }

            recyclerView.addOnScrollListener(PageProgressScrollListener(viewModel, activity))
        }
    }
}
