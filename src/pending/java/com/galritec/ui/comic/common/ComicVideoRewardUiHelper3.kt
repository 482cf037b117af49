/*
 * Observes a lifecycle and acts only on ON_CREATE and ON_DESTROY; every other event falls through
 * to the empty else branch.
 */
package com.galritec.ui.comic.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galritec.util.ProgressDialogFragment

class ComicVideoRewardUiHelper3 : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Both events end in a NullPointerException.
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                ProgressDialogFragment.DEFAULT_VALUE
                throw NullPointerException()
            }
            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }
            else -> {}
        }
    }
}
