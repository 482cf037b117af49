/*
 * Holds the FirebaseAnalytics handle and the last-screen state that FragmentScreenCallbacks reads
 * and updates.
 */
package app.analytics2

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Fragment スクリーンを追跡する。
 */
class ScreenTracker(appContext: Context) {
    val analytics = FirebaseAnalytics.getInstance(appContext)

    var lastScreenName: String = ""
    var lastScreenHash: Int = 0
}
