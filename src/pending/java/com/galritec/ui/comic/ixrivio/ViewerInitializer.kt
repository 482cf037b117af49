package com.galritec.ui.comic.ixrivio

import android.view.View

import app.home.layout.ZenteTixState

import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

import pj.y_2

import ui.ixrivio.listeners.AdapterSetupRunnable
import ui.ixrivio.listeners.PageProgressScrollListener
import ui.ixrivio.listeners.RecoveryFlagSetter

/**
 * Invoked with the viewer state; connects the visibility observer, the deferred adapter setup and
 * the page-progress scroll listener to the activity's recycler view.
 */
class ViewerInitializer(
    val viewModel: WebtoonZenteTixViewModel,
    val activity: WebtoonZenteTixActivity
) : (ZenteTixState) -> Unit {
    override fun invoke(state: ZenteTixState) {
        // Shared between the observer and the runnable posted below
        val recoveryFlag = y_2()
        viewModel.visible.observe(activity, WebtoonZenteTixActivity.ValueObserver(RecoveryFlagSetter(recoveryFlag)))

        activity.binding.content.recyclerView.also { recyclerView ->
            val rootView: View? = recyclerView.rootView
            // Adapter setup is queued only when a root view exists; post runs it later on the UI
            // thread, not inside this call.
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

            // Attached whether or not the adapter setup was queued.
            recyclerView.h(PageProgressScrollListener(viewModel, activity))
        }
    }
}
