/*
 * Logger that forwards each level to Timber and plants Timber's trees when it is constructed.
 */
package app.common

import app.time.inject.CrashlyticsService
import timber.log.Timber

class TimberLogger(
    crashlyticsService: CrashlyticsService,
    env: Env
) : Logger {

    init {
        // DEBUG Only Log
        if (env.enableDebugLog) {
            Timber.plant(TagAwareLogTree())
        }
        // Planting is global to Timber, so these trees receive every Timber call in the process,
        // not just this logger's.
        Timber.plant(CrashlyticsLogTree(crashlyticsService))
    }

    override fun logVerbose(message: String, vararg args: Any?) {
        Timber.v(message, *args)
    }

    override fun logDebug(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    override fun logWarning(message: String, vararg args: Any?) {
        Timber.w(message, *args)
    }

    override fun logInfo(message: String, vararg args: Any?) {
        Timber.i(message, *args)
    }

    override fun logError(t: Throwable) {
        Timber.e(t)
    }

    override fun logErrorWithArgs(t: Throwable, vararg args: Any?) {
        Timber.e(t, "Error: findComicFeature", *args)
    }
}
