/*
 * Fragment lifecycle callbacks that write each event through the FileLogInitializer's logger; they
 * receive nothing until registered on a FragmentManager. Every override formats its message
 * through one helper, so the message shape changes in one place.
 */
package app.initializers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Logs every fragment lifecycle event as a warning in the form "{class name} event", like
 * ActivityLoggingCallbacks does for activities.
 */
class FragmentLifecycleLogger(private val initializer: FileLogInitializer) : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Builds a message such as "{app.ui.HomeFragment} onStart": the fully qualified class name in
     * braces, a space, then the event. The logger is read from the initializer on each call rather
     * than captured.
     */
    private fun logFragmentEvent(fragment: Fragment, event: String) {
        initializer.logger.logWarning(buildString {
            append("{")
            append(fragment.javaClass.name)
            append("}")
            append(" ")
            append(event)
        })
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        // recreated is true when the fragment is restored from saved state, for example after a
        // configuration change, and false on a first creation.
        logFragmentEvent(f, "onCreate, recreated = ${savedInstanceState != null}")
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        logFragmentEvent(f, "onViewCreated")
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onStart")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onResume")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onPause")
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onStop")
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        logFragmentEvent(f, "onSaveInstanceState")
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onViewDestroyed")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onDestroy")
    }
}
