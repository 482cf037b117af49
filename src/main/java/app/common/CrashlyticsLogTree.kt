/*
 * Timber tree that passes only WARN and higher to the crash reporting service.
 */
package app.common

import android.util.Log
import app.time.inject.CrashlyticsService
import timber.log.Timber

class CrashlyticsLogTree(private val crashlytics: CrashlyticsService) : Timber.Tree() {

    override fun isLoggable(priority: Int): Boolean {
        return priority >= Log.WARN
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only ERROR logs that carry a throwable are recorded as exceptions; warnings with
        // throwables are sent as plain message text.
        if (t != null && priority == Log.ERROR) {
            crashlytics.recordException(t)
        } else {
            crashlytics.log(message)
        }
    }
}
