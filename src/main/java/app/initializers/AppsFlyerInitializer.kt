/*
 * Starts AppsFlyer attribution tracking at app start. The listener only logs the conversion and
 * app-open attribution data it receives, or the error message when either request fails. init
 * gives the SDK the dev key and this listener, then starts it for the application, then sets its
 * debug logging from Env.
 */
package app.initializers

import android.app.Application
import app.common.Env
import app.common.Logger
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

class AppsFlyerInitializer(
    private val env: Env,
    private val logger: Logger
) : Initializer {
    companion object {
        private const val AF_DEVKEY = "YOUR_APPSFLYER_DEV_KEY"
    }

    override fun init(application: Application) {
        logger.logInfo("AppsFlyerInitializer # init")
        // Null maps are skipped. Each entry is logged as "key = value", and a null key or value
        // appears as the text null because of string concatenation.
        val conversionListener: AppsFlyerConversionListener? = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String?, Any?>?) {
                conversionData?.forEach {
                    logger.logInfo("conversion_attribute: " + it.key + " = " + it.value)
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                logger.logWarning("error onConversionDataFail : " + errorMessage)
            }

            override fun onAppOpenAttribution(attributionData: Map<String?, String?>?) {
                attributionData?.forEach {
                    logger.logInfo("onAppOpen_attribute : " + it.key + " = " + it.value)
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                logger.logWarning("error onAttributionFailure : " + errorMessage)
            }
        }

        // The same singleton is first configured with the key and listener and only then started.
        AppsFlyerLib.getInstance().init(AF_DEVKEY, conversionListener, application)
        AppsFlyerLib.getInstance().start(application)
        // Debug logging is set last, after start has already been called.
        AppsFlyerLib.getInstance().setDebugLog(env.enableDebugLog)
    }
}
