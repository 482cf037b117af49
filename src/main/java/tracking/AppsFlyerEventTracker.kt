/*
 * Sends tracking events to AppsFlyer under their own names. When an event has a comic key, that
 * key is the only value sent.
 */
package tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib

/** Logs [AppsFlyerEvents] through the AppsFlyer SDK. */
class AppsFlyerEventTracker(private val context: Context) {
    fun track(event: AppsFlyerEvents) {
        // The key is sent as comic_key.
        AppsFlyerLib.getInstance().logEvent(context, event.name, mapOf("comic_key" to event.comicKey))
    }

    /** Logs a [TrackingEvent], which carries no values. */
    fun track(event: TrackingEvent) {
        AppsFlyerLib.getInstance().logEvent(context, event.name, emptyMap())
    }
}
