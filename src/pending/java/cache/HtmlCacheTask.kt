/*
 * Downloads an ad's MRAID or end-card HTML into the cache directory, choosing the variant by
 * whether the ad's x field is empty, then records the local path: on the ad for MRAID, in
 * app.profile.C for end cards.
 */
package cache

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import net.nend.android.i.d_2
import java.io.File
import java.util.concurrent.Callable

/**
 * A task to cache the Mraid html or the end card html.
 */
class HtmlCacheTask(
    private val context: Context,
    private val cacheDir: File,
    private val ad: d_2,
    private val cache: AdCacheManager,
) : Callable<d_2> {
    override fun call(): d_2 {
        val absolutePath = cacheDir.absolutePath
        val isMraid = !TextUtils.isEmpty(ad.x)
        val htmlPath = if (isMraid) ad.x else ad.z
        val htmlFile = when {
            // A q of 42 gives 42_mraid_index.html here, or 42_end_card.html in the other branch.
            isMraid -> File(absolutePath, "${ad.q}_mraid_index.html")
            else -> File(absolutePath, "${ad.q}_end_card.html")
        }
        val contents = listOf(Pair.create(htmlPath, htmlFile))

        download(cache, contents, cacheDir, null, ad, context, 14)

        when {
            isMraid -> {
                refreshCacheDir(cache, absolutePath)
                ad.a(absolutePath, htmlFile.absolutePath)
            }
            else -> {
                // EndCardCacheTask later reads this file, rewrites its URLs and writes it back to
                // the same path.
                app.profile.C = htmlFile.absolutePath
                ad.z = null
            }
        }
        return ad
    }
}
