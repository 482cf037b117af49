/*
 * Wraps an end-card asset caching task and the cache manager's executor in a promise, or returns
 * an immediate rejection when the manager has no cache directory.
 */
package cache

import android.content.Context
import net.nend.android.i.d_2
import promise.EventLogger
import promise.ExecutorPromise
import promise.PromiseFunction
import promise.PromiseLite
import java.io.File
import java.io.IOException

/**
 * A function to cache assets for end card.
 */
class CacheEndCardAssetsFunction(
    private val cache: AdCacheManager,
    private val context: Context,
    private val cacheDir: File,
) : PromiseFunction<d_2, PromiseLite<d_2, IOException>> {

    override fun apply(v: d_2): PromiseLite<d_2, IOException> {
        // The null check is on the manager's directory, while the task itself writes into
        // cacheDir.
        cache.cacheDirectory ?: return EventLogger.rejected(IOException("Cache directory is not exist."))
        val executor = cache.executor
        val task = EndCardCacheTask(context, cacheDir, v, cache)
        return ExecutorPromise(executor, task)
    }
}
