/*
 * Ensures an ad's video file is in the cache directory, downloading it only when absent and
 * logging the time taken as DownloadTimeEvent, then refreshes the directory and gives the ad its
 * paths.
 */
package cache

import android.content.Context
import android.util.Pair
import net.nend.android.ad.a_2
import promise.EventLogger
import java.io.File
import java.util.concurrent.Callable

/**
 * A task to cache video.
 */
internal class VideoCacheTask(
    private val context: Context,
    private val cacheDir: File,
    private val fileName: String,
    private val videoAd: a_2,
    private val cache: AdCacheManager,
) : Callable<a_2> {

    override fun call(): a_2 {
        val absolutePath = cacheDir.absolutePath
        val targets = mutableListOf<Pair<String, File>>()
        val videoFile = File(absolutePath, fileName)

        // An existing file leaves targets empty, yet the download call, the timing and the path
        // update still run.
        if (!videoFile.exists()) {
            targets.add(Pair.create(videoAd.e, videoFile))
        }

        val s = System.currentTimeMillis()
        download(cache, targets, cacheDir, null, videoAd, context, 10)
        val duration = System.currentTimeMillis() - s

        EventLogger.logEvent("DownloadTimeEvent", duration)

        refreshCacheDir(cache, absolutePath)

        videoAd.a(absolutePath, videoFile.absolutePath)
        return videoAd
    }
}
