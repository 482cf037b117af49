/*
 * Promise step that takes the previous step's VideoAd and passes it, with the stored context, hash
 * and directory, to AdCacheManager.cacheVideo, returning that promise.
 */
package cache

import android.content.Context
import net.nend.android.ad.VideoAd
import promise.Promise
import promise.Transform
import java.io.File

class AdCacheStep(
    private val cacheManager: AdCacheManager,
    private val context: Context,
    private val urlHash: String,
    private val cacheDirectory: File
) : Transform {
    override fun apply(result: Any?): Promise<*> {
        // The cast throws ClassCastException if the previous step resolved with something other
        // than a VideoAd.
        val videoAd = result as VideoAd
        return AdCacheManager.cacheVideo(context, cacheDirectory, urlHash, videoAd, cacheManager)
    }
}
