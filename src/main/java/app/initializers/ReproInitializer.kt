/*
 * Starts the Repro SDK with the token from Env. It turns off in-app messages on foreground
 * transitions before setup and enables push notifications after setup.
 */
package app.initializers

import android.app.Application
import app.common.Env
import app.common.Logger
import io.repro.android.Repro

class ReproInitializer(
    private val env: Env,
    private val logger: Logger
) : Initializer {
    override fun init(application: Application) {
        logger.logInfo("ReproInitializer # init")

        Repro.disableInAppMessagesOnForegroundTransition()
        Repro.setup(application, env.reproSdkToken)
        Repro.enablePushNotification()
    }
}
