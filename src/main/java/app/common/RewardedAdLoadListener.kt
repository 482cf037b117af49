/*
 * Adapts the Mobile Ads rewarded-ad load callback to plain lambdas, clearing the shared
 * AdLoadState2 loading flag before either lambda runs.
 */
package app.common

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadListener(
    private val logger: Logger,
    private val loadState: AdLoadState2,
    private val onLoaded: () -> Unit,
    private val onFailed: (error: LoadAdError) -> Unit
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        loadState.isLoading = false
        onFailed(error)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // Logs which mediation adapter served the ad; the ad object itself is not passed on to
        // onLoaded.
        logger.logInfo("onAdLoaded(): ${ad.responseInfo.mediationAdapterClassName}")
        loadState.isLoading = false
        onLoaded()
    }
}
