/*
 * Native ad loader: it builds native ad requests that carry the slot, API key, adIds list and
 * click display option, parses responses into AdContent, and loads each ad's image. Image loading
 * checks BitmapCache first. On a miss or a recycled bitmap, it downloads on the request manager's
 * executor and then caches the result.
 */
package cache

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import ad.network.AdRequest
import ad.network.BaseAdLoader
import net.nend.android.NativeAd
import net.nend.android.error.AdException
import net.nend.android.i.AdContent
import net.nend.android.i.AdItem
import org.json.JSONObject
import promise.AsyncPromise
import promise.EventLogger
import promise.Promise
import util.AdRequestManager
import util.ImageFetchRequest
import image.BitmapCache

class ViewListener(
    context: Context,
    slotIndex: Int,
    apiKey: String,
    videoClickOption: NativeAd.DisplayType
) : BaseAdLoader(context) {
    var clickUrl: String? = null
    var htmlUrl: String? = null
    val adIds: ArrayList<Int> = ArrayList()
    val jsonParser = NativeAdParser()
    val slotIndex: Int = slotIndex
    val apiKey: String = apiKey
    val clickOption: NativeAd.DisplayType = videoClickOption

    override fun newRequestBuilder(
        slotIndex: Int,
        apiKey: String,
        mediationName: String?
    ): AdRequest.Builder<*> {
        val builder = NativeAdRequest.Builder()
        builder.slotIndex = slotIndex
        builder.apiKey = apiKey
        if (!TextUtils.isEmpty(mediationName)) {
            builder.mediationName = mediationName
        }
        builder.adIds = adIds
        // The builder receives the display type's value, not the enum itself.
        builder.clickOption = clickOption.value
        return builder
    }

    class NativeAdParser : BaseAdLoader.JsonParser() {
        override fun parse(response: JSONObject): AdItem {
            EventLogger.logEvent("JsonResponseEvent", response)
            return AdContent(response)
        }
    }

    object NativeImageLoader {

        fun loadImage(adContent: AdContent?): Promise<Bitmap> {
            if (adContent == null) {
                // A null ad gives a rejected promise with code 601 instead of throwing.
                return EventLogger.rejected(AdException(601, "Failed to Ad download."))
            }
            val url = adContent.imageUrl
            val bitmap = BitmapCache.load(url)
            if (bitmap == null || bitmap.isRecycled) {
                val manager = AdRequestManager.getInstance()
                return AsyncPromise(
                    manager.executor,
                    AdRequestManager.DownloadCallable(ImageFetchRequest(url)))
                    .then {
                        if (it != null) {
                            val current = BitmapCache.load(url)
                            // The cache is checked again because another load of the same URL may
                            // have stored a usable bitmap while this download ran, and that bitmap
                            // is kept.
                            if (current == null || current.isRecycled) {
                                BitmapCache.getEntries().put(url, it)
                            }
                            EventLogger.resolved(it)
                        } else {
                            // A null download result is rejected with the same 601 error as a
                            // missing ad.
                            EventLogger.rejected<Bitmap>(AdException(601, "Failed to Ad download."))
                        }
                    }
            }
            // On a cache hit, the stored bitmap is resolved without any download.
            return EventLogger.resolved(bitmap)
        }
    }
}
