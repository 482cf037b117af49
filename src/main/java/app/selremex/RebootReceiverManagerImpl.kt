/*
 * Sets a component's enabled state through PackageManager; the setting persists until it is
 * changed again.
 */
package app.selremex

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

class RebootReceiverManagerImpl : RebootReceiverManager {
    override fun setEnabled(context: Context, componentClass: Class<*>, enabled: Boolean) {
        val state = if (enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP keeps the running app process alive while the state changes.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, componentClass),
            state,
            PackageManager.DONT_KILL_APP
        )
    }
}
