package cache

import android.content.Context
import android.webkit.URLUtil
import logging.Logger
import net.nend.android.i.d_2
import util.FileUtils
import java.io.File
import java.util.regex.Pattern
import java.util.concurrent.Callable

/**
 * A task to cache html and images for the end card.
 */
class EndCardCacheTask(
    private val context: Context,
    private val cacheDir: File,
    private val ad: d_2,
    private val cache: AdCacheManager,
) : Callable<d_2> {
    /**
     * When ad.v is set, assets stay remote and the ad is returned untouched.
     */
    override fun call(): d_2 = when {
        ad.v -> {
            Logger.i("Disable cache asset mode.")
            ad
        }
        else -> {
            val absolutePath = cacheDir.absolutePath
            val originalHtml = File(app.profile.C)
            val html = FileUtils.readFileText(originalHtml)

            // Matches http or https URLs ending in a double quote or the HTML-escaped &quot, as
            // they appear in attribute values.
            val pattern = Pattern.compile("http(s?)://(\\w|:|%|#|\\\$|&|\\?|\\(|\\)|~|\\.|=|\\+|-|/)+(&quot|\")")
            val matcher = pattern.matcher(html)

            val imagePaths = mutableListOf<String>()

            // Only URLs that URLUtil accepts are collected; others are logged and left in the html
            // as is.
            while (matcher.find()) {
                // Strip the closing quote from the matched URL
                val pathInText = matcher
                    .group()
                    .replace("\"", "")
                    .replace("&quot", "")

                when {
                    URLUtil.isValidUrl(pathInText) -> imagePaths.add(pathInText)
                    else -> Logger.w("Invalid URL: $pathInText")
                }
            }

            // Resolves the files to download and the html to write back
            val result = resolveAssets(absolutePath, html, imagePaths.toTypedArray())

            // The rewritten html replaces the original file before the downloads start.
            FileCopier.write(result.c, originalHtml)
            download(cache, result.b, cacheDir, result.a, ad, context, 14)

            ad
        }
    }
}
