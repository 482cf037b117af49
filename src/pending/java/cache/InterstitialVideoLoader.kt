/*
 * Video ad loader whose parser logs each JSON response and builds an InterstitialVideoAd from it,
 * while request building and caching come from VideoAdLoader.
 */
package cache

import android.content.Context
import ad.network.BaseAdLoader
import net.nend.android.i.AdItem
import net.nend.android.model.InterstitialVideoAd
import org.json.JSONObject
import promise.EventLogger

class InterstitialVideoLoader(context: Context) : VideoAdLoader(context) {
    /**
     * Parser for this loader's responses.
     */
    val jsonParser = InterstitialVideoParser()

    class InterstitialVideoParser : BaseAdLoader.JsonParser() {
        override fun parse(response: JSONObject): AdItem {
            EventLogger.logEvent("JsonResponseEvent", response)
            return InterstitialVideoAd(response)
        }
    }
}
