package cache

import android.content.Context
import net.nend.android.i.d_2
import promise.PromiseFunction
import java.io.File

/**
 * A function to cache the html of an ad.
 */
class CacheEndCardFunction(
    private val cache: AdCacheManager,
    private val context: Context,
    private val cacheDir: File,
) : PromiseFunction<d_2, d_2> {

    /**
     * Delegates to cacheHtml, the same call CacheMraidFunction makes; which html is cached depends
     * on the ad.
     */
    override fun apply(v: d_2): d_2 {
        return cache.cacheHtml(context, cacheDir, v)
    }
}
