/*
 * Turns an AdContent into a promise that settles once both the ad and its image have settled. Each
 * input promise gets a SettleListener that shares the results array, a countdown starting at two,
 * the result holder and the combined promise.
 */
package cache

import net.nend.android.i.AdContent
import promise.EventLogger
import promise.Promise
import promise.PromiseBase
import promise.ResultHolder
import promise.SettleListener
import promise.Transform
import java.util.concurrent.atomic.AtomicInteger

object AdLoadCombiner : Transform {
    override fun apply(result: Any?): PromiseBase<Any> {
        val adContent = result as AdContent
        // The ad is wrapped in an already resolved promise so it can be combined the same way as
        // the image load.
        val nativeAdPromise = EventLogger.resolved(adContent)
        val imagePromise = ViewListener.NativeImageLoader.loadImage(adContent)
        // Settles once both the ad and its image have settled
        val resultHolder = ResultHolder<Any>()
        val promises = arrayOf<Promise<*>>(nativeAdPromise, imagePromise)
        // Index 0 belongs to the ad and index 1 to the image, matching the order of the promises
        // array.
        val results = arrayOfNulls<Any>(2)
        val remaining = AtomicInteger(2)
        val combined = PromiseBase<Any>()
        for (i in 0 until 2) {
            promises[i].addListener(SettleListener(results, i, remaining, resultHolder, combined))
        }
        return combined
    }
}
