/*
 * Promise step for an API response: logs the time since the loader's startTime, takes a cache
 * directory from a hash of the ad's appName, then prepares that directory and chains AdCacheStep
 * to cache the video into it.
 */
package cache

import android.content.Context
import net.nend.android.ad.VideoAd
import promise.EventLogger
import promise.Promise
import promise.Transform
import util.UrlHasher

class ApiResponseCacheStep(
    private val loader: ViewListener,
    private val context: Context
) : Transform {
    override fun apply(result: Any?): Promise<*> {
        val videoAd = result as VideoAd
        EventLogger.logEvent("ApiResponseTimeEvent", System.currentTimeMillis() - loader.startTime)
        val urlHash = UrlHasher.hash(videoAd.appName)
        val cacheManager = loader.cacheManager
        val cacheDirectory = cacheManager.getCacheDirectory(urlHash)
        return cacheManager
            .prepareCacheDirectory(videoAd, context, cacheDirectory)
            .then(AdCacheStep(cacheManager, context, urlHash, cacheDirectory))
    }
}
