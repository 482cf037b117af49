/*
 * Logs a screen_open event when a fragment that implements ScreenParams resumes. The last screen
 * name and instance hash are read and written on the shared ScreenTracker reached through outer.
 */
package app.analytics2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.ScreenParams

class FragmentScreenCallbacks(
    val outer: ScreenTrackingInitializer,
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        with(outer.screenTracker) {
            if (f is ScreenParams) {
                val name = f.screenName()
                // hashCode is used to tell instances apart. Example: after A#1 is logged, B
                // resuming logs because its name differs, and A#1 resuming again logs because its
                // hash matches. A new A#2 with the same name and a different hash is skipped.
                val hash = f.hashCode()
                // 別の画面、または同じインスタンスの再表示のときに送信する
                if (name != lastScreenName || hash == lastScreenHash) {
                    analytics.logEvent("screen_open", (f.buildExtras()?.let { Bundle(it) } ?: Bundle()).apply {
                        putString("display_screen_name", f.screenName())
                    })
                }
                // Both values are updated whether or not an event was sent, so a skipped fragment
                // still becomes the next comparison point.
                lastScreenHash = f.hashCode()
                lastScreenName = f.screenName()
            }
        }
    }
}
