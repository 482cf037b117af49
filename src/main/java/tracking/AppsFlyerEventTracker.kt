package tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib

/** Logs [AppsFlyerEvents] through the AppsFlyer SDK. */
class AppsFlyerEventTracker(private val context: Context) {
    fun track(event: AppsFlyerEvents) {
        AppsFlyerLib.getInstance().logEvent(context, event.name, mapOf("comic_key" to event.comicKey))
    }
}
