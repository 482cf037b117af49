/*
 * Contract for switching a component's enabled state at run time.
 */
package app.selremex

import android.content.Context

/**
 * Turns a manifest-declared component (the reboot receiver) on or off.
 */
interface RebootReceiverManager {
    fun setEnabled(context: Context, componentClass: Class<*>, enabled: Boolean)
}
