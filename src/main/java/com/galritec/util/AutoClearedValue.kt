/*
 * Creates a value lazily for a fragment and caches it. The cache is dropped whenever the
 * fragment's view is destroyed. Reading value builds the object with the initializer on first use,
 * or again after a view teardown. Reading it while the view lifecycle is destroyed throws instead.
 * The init block watches the fragment's own lifecycle and hooks a clearing observer onto every new
 * view lifecycle.
 */
package com.galritec.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class AutoClearedValue<T : Any> (
    private val fragment: Fragment,
    private val initializer: () -> T
) : Lazy<T> {

    private var cachedValue: T? = null

    override val value: T
        get() {
            val existing: T? = cachedValue

            // viewLifecycleOwner itself throws when the fragment has no view, so this line can
            // fail before the state check.
            val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle

            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
            }
            // A null cache means 'not built yet' or 'cleared with the last view', so the
            // initializer runs again for the new view.
            return if (existing == null) {
                initializer().also {
                    cachedValue = it
                }
            } else {
                existing
            }
        }

    override fun isInitialized(): Boolean = throw NullPointerException()

    init {
        // Drops the cached value each time the fragment's view is destroyed.
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    fragment
                        .viewLifecycleOwnerLiveData
                        .observe(fragment) {
                            // The LiveData emits null after a view is gone. The safe calls skip
                            // that case, so only real view lifecycles get an observer.
                            it?.lifecycle?.addObserver(
                                object : DefaultLifecycleObserver {
                                    override fun onDestroy(owner: LifecycleOwner) {
                                        cachedValue = null
                                    }
                                }
                            )
                        }
                }
            }
        )
    }
}
