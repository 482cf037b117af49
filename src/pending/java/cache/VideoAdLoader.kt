/*
 * Base loader for video ads: it builds video requests, and once a request resolves it caches the
 * ad's files before the promise completes. An ad with a rawUrl gets a directory keyed by a hash of
 * that URL without its prefix, and only end-card caching. Any other ad gets a directory keyed by a
 * hash of appName and a chain that caches the video, MRAID, end-card assets and playing-time HTML,
 * in that order.
 */
package cache

import android.content.Context
import android.text.TextUtils
import ad.network.AdRequest
import ad.network.BaseAdLoader
import net.nend.android.i.AdItem
import promise.EventLogger
import promise.Promise
import util.AdRequestManager
import util.UrlHasher

abstract class VideoAdLoader(context: Context) : BaseAdLoader(context) {
    /**
     * Subclasses cannot override this. A null or empty mediationName is left unset on the builder.
     */
    final override fun newRequestBuilder(slotIndex: Int, apiKey: String, mediationName: String?): AdRequest.Builder<*> {
        val builder = VideoAdRequest.Builder()
        builder.slotIndex = slotIndex
        builder.apiKey = apiKey
        if (!TextUtils.isEmpty(mediationName)) {
            builder.mediationName = mediationName
        }
        return builder
    }

    fun <V : AdItem> loadVideoAd(
        slotIndex: Int,
        apiKey: String?,
        spotId: String?,
        mediationName: String?,
        downloadable: AdRequestManager.Downloadable<V>): Promise<V> {
        // Fails at once if the context held by the weak reference has been collected.
        val context = contextWeakReference.get() ?: throw IllegalStateException("Context is null")
        // The downloadable must also be a JsonParser, or this cast throws.
        val promise = requestAd(slotIndex, apiKey, spotId, mediationName, downloadable as BaseAdLoader.JsonParser)
        return promise.then { result: AdItem? ->
            EventLogger.logEvent("ApiResponseTimeEvent", System.currentTimeMillis() - startTime)
            // A null response turns the chained promise into a failure.
            result ?: throw IllegalStateException("Response data is null")
            if (!TextUtils.isEmpty(result.rawUrl)) {
                val cacheManager = cacheManager
                val cacheDir = UrlHasher.hash(result.rawUrl!!.replace(EventLogger.getPrefix(result.rawUrl!!), ""))
                val cacheDirectory = cacheManager.getCacheDirectory(cacheDir)
                cacheManager
                    .prepareCacheDirectory(result, context, cacheDirectory)
                    .then(CacheEndCardFunction(cacheManager, context, cacheDirectory))
            } else {
                val cacheManager = cacheManager
                val urlHash = UrlHasher.hash(result.appName)
                val cacheDirectory = cacheManager.getCacheDirectory(urlHash)
                cacheManager
                    .prepareCacheDirectory(result, context, cacheDirectory)
                    .then(CacheVideoFunction(cacheManager, context, urlHash, cacheDirectory))
                    .then(CacheMraidFunction(cacheManager, context, cacheDirectory))
                    .then(CacheEndCardAssetsFunction(cacheManager, context, cacheDirectory))
                    .then(HtmlOnPlayingStep(cacheManager, context, cacheDirectory))
            }
        }
    }
}
