/*
 * Derives the spinner and retry flags from one load-state LiveData, so implementers supply only
 * loadState and reload.
 */
package app.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * A source whose load can fail and be retried; view_network_state shows its state.
 * Implementers give the load state and reload(); the flags the bindings read derive from it.
 */
interface RewardedAdSource {

    /**
     * Each read of loadingState, initialized or isAvailable maps this again and returns a new
     * LiveData every time.
     */
    val loadState: LiveData<AdLoadState>

    fun reload()

    /** True while a load runs. */
    val loadingState: LiveData<Boolean>
        get() = loadState.map { it == AdLoadState.LOADING }

    /** The spinner shows while this is true (and the including layout asks for it). */
    val initialized: LiveData<Boolean>
        get() = loadingState

    /** True after a failed load, when the retry action is offered. */
    fun isAvailable(): LiveData<Boolean> = loadState.map { it == AdLoadState.ERROR }
}
