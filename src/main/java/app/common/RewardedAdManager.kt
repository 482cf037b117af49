/*
 * Keeps at most one loaded ad in rewardedAd; show consumes it, so each showing after the first
 * needs a new load. Both methods turn the SDK's callbacks into a single value sent on a one-slot
 * channel and suspend until that value arrives.
 */
package app.common

import android.app.Activity
import android.content.Context
import app.state.ObservableFlag
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.channels.Channel

/**
 * The watch-CM (rewarded video) ad of one ad unit: loads it when asked and shows it, reporting
 * whether the user earned the reward. One load runs at a time (the shared [AdLoadState2] flag).
 */
class RewardedAdManager(
    private val adsUnitId: String,
    private val logger: Logger,
    private val initializedAdsManager: ObservableFlag,
) {
    private val loadState = AdLoadState2(adsUnitId)
    private var rewardedAd: RewardedAd? = null

    /** Loads the ad unless one is loaded or loading; -1 when an ad is ready, else the error code. */
    suspend fun load(context: Context): Int {
        // A stored ad or a running load both answer -1 without starting another request.
        if (rewardedAd != null) return -1
        if (loadState.isLoading) return -1
        loadState.isLoading = true
        val channel = Channel<Int>(1)
        val listener = RewardedAdLoadListener(logger, loadState, OnAdLoadSuccess(logger, channel), OnAdLoadFailure(logger, channel))
        RewardedAd.load(context, adsUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // Stored before forwarding, so the ad is already set when the handler's result
                // reaches the waiting caller.
                rewardedAd = ad
                listener.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                listener.onAdFailedToLoad(error)
            }
        })
        // Suspends until the success or failure handler sends one value, then closes the channel.
        return channel.receive().also { channel.close() }
    }

    /** Shows the ad (loading it first if needed); true when the user earned the reward. */
    suspend fun show(activity: Activity): Boolean {
        // A load that returns an error code ends here with false; a -1 from a load that is already
        // running falls through to the null check below.
        if (rewardedAd == null && load(activity) != -1) return false
        val ad = rewardedAd ?: return false
        // Cleared before showing, so the same ad is never shown twice.
        rewardedAd = null
        val result = Channel<Boolean>(1)
        var rewarded = false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Sends whatever the earned-reward listener has set by dismissal; trySend never
                // suspends, and the one-slot channel keeps only the first result.
                result.trySend(rewarded)
            }

            override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                logger.logWarning("Reward Ad failed to show : $error")
                result.trySend(false)
            }
        })
        ad.show(activity, OnUserEarnedRewardListener { rewarded = true })
        return result.receive()
    }
}
