/*
 * Adapts video caching to a promise step by handing the ad, together with the stored context,
 * directory and URL hash, to the cache manager's cacheVideo and returning its result.
 */
package cache

import android.content.Context
import net.nend.android.ad.a_2
import net.nend.android.i.d_2
import promise.PromiseFunction
import java.io.File

/**
 * A function to cache a video.
 */
internal class CacheVideoFunction(
    private val cache: AdCacheManager,
    private val context: Context,
    private val videoUrlHash: String,
    private val cacheDir: File,
) : PromiseFunction<d_2, a_2> {
    override fun apply(v: d_2): a_2 {
        return cache.cacheVideo(context, cacheDir, videoUrlHash, v)
    }
}
