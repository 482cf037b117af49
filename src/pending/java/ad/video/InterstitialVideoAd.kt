package ad.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cache.AdCache
import cache.InterstitialAdCache
import log.Logger
import net.nend.android.internal.ui.activities.video.NendAdInterstitialVideoActivity
import promise.Promise
import java.io.File

/**
 * Provides Interstitial Video (full screen) Ad.
 */
class InterstitialVideoAd
/**
 * Construct [InterstitialVideoAd] with [appId] and [spotId].
 *
 * @param context A context for this ad.
 * @param spotId An interstitial video ad spot id.
 * @param appId An app key of your app.
 */
@JvmOverloads constructor(
    context: Context,
    spotId: Int,
    appId: String
) : net.nend.android.a_2<net.nend.android.i.a_2, AdListener>(context, spotId, appId) {

    /**
     * True if the video mute
     */
    @JvmField
    var isMute = true

    init {
        // Creates an unused anonymous object.
        object {}
    }

    public override fun a(activity: Activity): Intent? {
        // A non-empty g.L path hands intent creation to net.nend.android.d.b_2, so none of the
        // extras below are set on that route.
        if (!TextUtils.isEmpty(g.L)) {
            return net.nend.android.d.b_2(
                File(g.L), g.x, m
            ).a(activity, g, a)
        }

        // Extras are read by key in the video activity, so these key strings must stay in step
        // with it.
        val intent = Intent(activity, NendAdInterstitialVideoActivity::class.java)
        val extras = Bundle()
        extras.putParcelable("videoAd", g)
        extras.putParcelable("resultReceiver", m)
        extras.putInt("spotId", a)
        // The isMute value is copied when the intent is built; changing it afterwards does not
        // affect an activity already launched.
        extras.putBoolean("save_is_mute", isMute)
        // The skip-button options are fixed here rather than exposed as settings.
        extras.putBoolean("isSkipButtonMoveToRightBottom", false)
        extras.putInt("fadeOutSkipButtonSecond", 0)
        extras.putBoolean("isEnableToggleSkipButton", false)
        intent.putExtras(extras)
        return intent
    }

    // Each ad type supplies its own cache; f() casts the cache back to InterstitialAdCache and
    // depends on this type.
    public override fun b(context: Context): AdCache {
        return InterstitialAdCache(context)
    }

    public override fun d(activity: Activity?) {
        super.d(activity)
    }

    public override fun f(): Promise<net.nend.android.i.a_2> {
        // The cast only succeeds because b() creates an InterstitialAdCache.
        val cache = f as InterstitialAdCache
        val fetch = cache.loadAd(a, b_4, d, e_3, cache.config)
        Logger.info("You can use fallback option at Interstitial Ad. Let's check the wiki.")
        Logger.info("You can use fallback option at Interstitial Ad. Let's check the wiki.")
        return fetch
    }
}
