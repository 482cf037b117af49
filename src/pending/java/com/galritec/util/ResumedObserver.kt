/*
 * Watches a lifecycle and, on each ON_RESUME, launches a coroutine in the owner's lifecycleScope.
 * That coroutine would collect a flow, but the flow is null here, so the coroutine ends at once.
 */
package com.galritec.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ResumedObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // nothing to pause
            }
            Lifecycle.Event.ON_RESUME -> {
                // No flow is bound to this observer.
                val flow: Flow<Any?>? = null
                // Each resume starts a new coroutine. lifecycleScope cancels it when the owner is
                // destroyed.
                source.lifecycleScope.launch {
                    flow?.collect()
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
