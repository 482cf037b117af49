/*
 * Logs each overridden activity lifecycle event as a warning through the logger owned by
 * FileLogInitializer. For FragmentActivity instances, it also attaches the initializer's shared
 * fragment callbacks on create and detaches that same instance on destroy, so fragment events are
 * watched only while the activity exists.
 */
package app.initializers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class ActivityLoggingCallbacks(private val initializer: FileLogInitializer) : Application.ActivityLifecycleCallbacks {
    /**
     * Example: an activity of class app.Main being created with no saved state produces
     * "{app.Main} onCreate, recreated = false".
     */
    private fun logActivityEvent(activity: Activity, event: String) {
        initializer.logger.logWarning(buildString {
            append("{")
            append(activity.javaClass.name)
            append("}")
            append(" ")
            append(event)
        })
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // recreated is true only when the system passes a saved-state bundle. The registration
        // that follows passes true, so fragments nested inside fragments are logged as well.
        logActivityEvent(activity, "onCreate, recreated = ${savedInstanceState != null}")
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            initializer.fragmentCallbacks, true)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Unregistering must use the same fragmentCallbacks instance that was registered in
        // onActivityCreated, or the fragment manager keeps the old callbacks.
        logActivityEvent(activity, "onDestroy")
        (activity as? FragmentActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(
            initializer.fragmentCallbacks)
    }

    override fun onActivityPaused(activity: Activity) {
        logActivityEvent(activity, "onPause")
    }

    override fun onActivityResumed(activity: Activity) {
        logActivityEvent(activity, "onResume")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logActivityEvent(activity, "onSaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        logActivityEvent(activity, "onStart")
    }

    override fun onActivityStopped(activity: Activity) {
        logActivityEvent(activity, "onStop")
    }
}
