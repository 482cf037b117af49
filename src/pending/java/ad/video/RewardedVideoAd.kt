/*
 * Supplies a generic full-screen ad base with rewarded-video pieces: a RewardedAdCache for
 * loading, a launch intent for playback, and reward delivery once playback ends rewarded. Loading
 * goes through f, showing through a, and completion through e.
 */
package ad.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cache.AdCache
import cache.RewardedAdCache
import net.nend.android.internal.ui.activities.video.NendAdRewardedVideoActivity
import promise.Promise
import java.io.File

/**
 * Provides Rewarded Video (full screen) Ad
 */
class RewardedVideoAd
/**
 * Construct [RewardedVideoAd] with [appId] and [spotId].
 *
 * @param context A context for this ad.
 * @param spotId A rewarded video ad spot id.
 * @param appId An app key of your app.
 */
@JvmOverloads constructor(
    context: Context,
    spotId: Int,
    appId: String
) : net.nend.android.a_2<net.nend.android.i.c_2, RewardedAdListener>(context, spotId, appId) {

    public override fun a(activity: Activity): Intent? {
        // A non-empty g.L path makes b_2, built over that file, create the intent instead of the
        // default activity.
        if (!TextUtils.isEmpty(g.L)) {
            return net.nend.android.d.b_2(
                File(g.L), g.x, m
            ).a(activity, g, a)
        }

        val intent = Intent(activity, NendAdRewardedVideoActivity::class.java)
        val extras = Bundle()
        extras.putParcelable("videoAd", g)
        extras.putParcelable("resultReceiver", m)
        extras.putInt("spotId", a)
        // Rewarded playback always starts with sound on.
        extras.putBoolean("isMute", false)
        intent.putExtras(extras)
        return intent
    }

    public override fun b(context: Context): AdCache {
        return RewardedAdCache(context)
    }

    public override fun e(rewarded: Boolean) {
        if (rewarded) {
            val ad = g
            val listener = i
            // Only a RewardedAdListener gets onRewarded; any other listener gets no reward.
            if (listener is RewardedAdListener) {
                val reward = Reward(app.profile.M, app.profile.N)
                listener.onRewarded(this, reward)
            }
        }
        // The base call runs after the reward callback and also when rewarded is false.
        super.e(rewarded)
    }

    public override fun f(): Promise<net.nend.android.i.c_2> {
        // If f is not a RewardedAdCache, this cast throws ClassCastException.
        val cache = f as RewardedAdCache
        return cache.loadAd(a, b_4, d, e_3, cache.config)
    }
}
