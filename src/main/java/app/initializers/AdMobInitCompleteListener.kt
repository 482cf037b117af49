/*
 * Finishes ads start-up once the AdMob SDK reports completion. It logs each adapter's state,
 * raises the shared initialized flag and marks the initializer INITIALIZED. It then removes the
 * activity callbacks that started the SDK, so later activities do not start it again.
 */
package app.initializers

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import android.app.Application

class AdMobInitCompleteListener(
    private val initializer: AdsInitializer,
    private val application: Application,
    private val lifecycleCallbacks: AdsActivityLifecycleCallbacks
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        initializer.logger.logWarning("AdMobの初期化完了")
        // Writes one line per adapter, in the form "name:STATE, description".
        initializer.logger.logWarning(status.adapterStatusMap.toList().joinToString("\n") { (ad, adapterStatus) ->
            "$ad:${adapterStatus.initializationState}, ${adapterStatus.description}"
        })
        initializer.initializedAdsManager.flag.value = true
        initializer.state = AdsInitializer.STATE_INITIALIZED
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
