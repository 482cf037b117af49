/*
 * Starts the AdMob SDK from the first activity created while the initializer is still
 * uninitialized, and passes that activity as the context. Other lifecycle events fall through to
 * the empty base class.
 */
package app.initializers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.EmptyActivityLifecycleCallbacks
import com.google.android.gms.ads.MobileAds

class AdsActivityLifecycleCallbacks(
    private val initializer: AdsInitializer,
    private val application: Application
) : EmptyActivityLifecycleCallbacks() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        with(initializer) {
            // Switching to INITIALIZING before the SDK call stops activities created before
            // completion from starting it a second time. The completion listener later sets
            // INITIALIZED and unregisters this object.
            if (state == AdsInitializer.STATE_UNINITIALIZED) {
                state = AdsInitializer.STATE_INITIALIZING
                MobileAds.initialize(
                    activity,
                    AdMobInitCompleteListener(initializer, application, this@AdsActivityLifecycleCallbacks)
                )
                // Ads start with their audio muted app-wide.
                MobileAds.setAppMuted(true)
            }
        }
    }
}
