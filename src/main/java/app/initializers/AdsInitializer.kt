/*
 * Holds the ads start-up state that its activity callbacks and completion listener share. init
 * only registers the callbacks, so the SDK actually starts later, when an activity is created.
 */
package app.initializers

import android.app.Application
import app.common.Env
import app.common.Logger
import app.state.ObservableFlag

class AdsInitializer(
    env: Env,
    val logger: Logger,
    val initializedAdsManager: ObservableFlag
) : Initializer {
    companion object {
        const val STATE_UNINITIALIZED = 1
        const val STATE_INITIALIZING = 2
        const val STATE_INITIALIZED = 3
    }

    /**
     * The callbacks move this from UNINITIALIZED to INITIALIZING, and the completion listener
     * moves it to INITIALIZED. The code here never moves it back.
     */
    var state = STATE_UNINITIALIZED

    override fun init(application: Application) {
        logger.logWarning("AdsInitializer #init")
        application.registerActivityLifecycleCallbacks(AdsActivityLifecycleCallbacks(this, application))
    }
}
