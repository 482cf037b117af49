/*
 * Gives a no-op base for activity lifecycle callbacks. Subclasses can override only
 * onActivityCreated and onActivityDestroyed. Every other callback is final and does nothing, so
 * only create and destroy events can be handled.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    final override fun onActivityPaused(activity: Activity) {}
    final override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    final override fun onActivityStopped(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    final override fun onActivityResumed(activity: Activity) {}
}
