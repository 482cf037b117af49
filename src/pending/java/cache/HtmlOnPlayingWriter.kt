/*
 * Callable that, when the ad has inline playing-time HTML, rewrites it to local asset paths, saves
 * it as a file in the given directory, downloads the assets it refers to, and swaps the inline
 * HTML for the file path. Without HTML, both fields are cleared. It returns the same ad object it
 * changed.
 */
package cache

import android.content.Context
import android.text.TextUtils
import net.nend.android.i.AdItem
import java.io.File
import java.util.concurrent.Callable

class HtmlOnPlayingWriter(
    private val context: Context,
    private val directory: File,
    private val videoAd: AdItem,
    private val cacheManager: AdCacheManager
) : Callable<AdItem> {
    override fun call(): AdItem {
        val cacheDirPath: String = directory.absolutePath
        if (!TextUtils.isEmpty(videoAd.htmlOnPlayingHtml)) {
            // Rewrites the HTML to point at local asset paths and lists the files to download
            val rewritten = AdCacheManager.rewriteHtml(cacheDirPath, videoAd.htmlOnPlayingHtml, videoAd.assets)
            val assetBundle = rewritten.a
            val imageList = rewritten.b
            videoAd.htmlOnPlayingHtml = rewritten.c
            // The name is expiryTime followed by _htmlOnPlaying.html, so an expiry of 1000 gives
            // 1000_htmlOnPlaying.html.
            val playingHtmlName = videoAd.expiryTime.toString() + "_htmlOnPlaying.html"
            val playingHtmlFile = File(cacheDirPath, playingHtmlName)
            AdCacheManager.FileCopier.writeText(videoAd.htmlOnPlayingHtml, playingHtmlFile)
            cacheManager.downloadFiles(imageList, directory, assetBundle, videoAd, context, 14)
            videoAd.htmlOnPlayingPath = playingHtmlFile.absolutePath
            // Only the path stays on the ad once the HTML is saved.
            videoAd.htmlOnPlayingHtml = null
        } else {
            videoAd.htmlOnPlayingPath = null
            videoAd.htmlOnPlayingHtml = null
        }
        return videoAd
    }
}
