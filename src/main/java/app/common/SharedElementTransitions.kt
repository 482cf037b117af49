/*
 * Changes only this activity's window flag; other activities keep the overlay.
 */
package app.common

import android.app.Activity

/**
 * Draws shared elements inside the window instead of in the overlay during transitions, so they
 * stay under the toolbar.
 */
fun Activity.disableSharedElementOverlay() {
    window.sharedElementsUseOverlay = false
}
