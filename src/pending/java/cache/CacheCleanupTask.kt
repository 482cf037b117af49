/*
 * Runnable that releases one reference to a cache directory path and deletes the directory when no
 * references remain and it is older than the expiry.
 */
package cache

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class CacheCleanupTask(
    private val cacheManager: AdCacheManager,
    private val path: String
) : Runnable {
    override fun run() {
        // Untracked paths are skipped, because the entry is removed only after a real deletion.
        if (!cacheManager.refCounts.containsKey(path)) return
        val count: AtomicInteger? = cacheManager.refCounts.get(path)
        // If the count reaches zero while the directory is still fresh, the entry stays at zero
        // and nothing is deleted.
        if (count != null && count.decrementAndGet() == 0) {
            val cacheDir = File(path)
            // Only expired directories are removed
            if (cacheDir.exists() && System.currentTimeMillis() - cacheDir.lastModified() > AdCacheManager.cacheExpiryMillis) {
                AdCacheManager.FileCopier.delete(cacheDir)
                cacheManager.refCounts.remove(path)
            }
        }
    }
}
