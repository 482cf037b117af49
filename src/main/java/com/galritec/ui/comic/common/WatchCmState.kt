/*
 * Ad-watch count load result: loading, counts, or failure.
 */
package com.galritec.ui.comic.common

sealed class WatchCmState {
    object Loading : WatchCmState()
    data class Success(val watchCmCount: Int, val availableToWatchCmCount: Int) : WatchCmState()
    object Error : WatchCmState()
}
