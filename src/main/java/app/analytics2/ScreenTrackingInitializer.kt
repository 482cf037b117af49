/*
 * Hooks screen tracking into every FragmentActivity. When an activity is created, a
 * FragmentScreenCallbacks is registered on its supportFragmentManager. When the activity is
 * destroyed, that same instance is looked up and unregistered. All of these callbacks share the
 * one ScreenTracker held here.
 */
package app.analytics2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.EmptyActivityLifecycleCallbacks
import app.initializers.Initializer
import java.util.WeakHashMap

class ScreenTrackingInitializer(
    val screenTracker: ScreenTracker,
) : Initializer {
    override fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {
            // The map exists so that unregister gets the exact object that was registered. Its
            // weak keys let an activity be collected even if its entry was never removed.
            private val fragmentCallbacks = WeakHashMap<Activity, FragmentManager.FragmentLifecycleCallbacks>()

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val fragActivity = activity as? FragmentActivity ?: return
                val callbacks = FragmentScreenCallbacks(this@ScreenTrackingInitializer)
                fragmentCallbacks[activity] = callbacks
                // Passing true also reports fragments nested in child fragment managers.
                fragActivity.supportFragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
            }

            override fun onActivityDestroyed(activity: Activity) {
                val fragActivity = activity as? FragmentActivity ?: return
                // Activities that were never registered have no entry, so the method returns here
                // without unregistering anything.
                val callbacks = fragmentCallbacks.remove(activity) ?: return
                fragActivity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
            }
        })
    }
}
