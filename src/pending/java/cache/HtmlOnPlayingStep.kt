/*
 * Promise step that writes an ad's playing-time HTML into the cache directory using
 * HtmlOnPlayingWriter on the cache manager's executor, or rejects with an IOException when the
 * manager has no root directory.
 */
package cache

import android.content.Context
import net.nend.android.i.AdItem
import promise.AsyncPromise
import promise.EventLogger
import promise.Promise
import promise.Transform
import java.io.File
import java.io.IOException

class HtmlOnPlayingStep(
    private val cacheManager: AdCacheManager,
    private val context: Context,
    private val cacheDirectory: File
) : Transform {
    override fun apply(result: Any?): Promise<*> {
        val videoAd = result as AdItem
        return cacheManager.rootDirectory?.let {
            AsyncPromise(cacheManager.executor, HtmlOnPlayingWriter(context, cacheDirectory, videoAd, cacheManager))
        } ?: EventLogger.rejected(IOException("Cache directory is not exist."))
    }
}
