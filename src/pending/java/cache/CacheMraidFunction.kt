package cache

import android.content.Context
import net.nend.android.i.d_2
import promise.PromiseFunction
import java.io.File

/**
 * A function to cache the html of an ad.
 */
class CacheMraidFunction(
    private val cache: AdCacheManager,
    private val context: Context,
    private val cacheDir: File,
) : PromiseFunction<d_2, d_2> {

    /**
     * Delegates to cacheHtml, which picks Mraid or end card html from the ad itself.
     */
    override fun apply(v: d_2): d_2 {
        return cache.cacheHtml(context, cacheDir, v)
    }
}
