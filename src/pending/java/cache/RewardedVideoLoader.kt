/*
 * Video ad loader whose parser logs each JSON response and builds a RewardedVideoAd from it, while
 * request building and caching come from VideoAdLoader.
 */
package cache

import android.content.Context
import ad.network.BaseAdLoader
import net.nend.android.i.AdItem
import net.nend.android.model.RewardedVideoAd
import org.json.JSONObject
import promise.EventLogger

class RewardedVideoLoader(context: Context) : VideoAdLoader(context) {
    /**
     * Parser for this loader's responses.
     */
    val jsonParser = RewardedVideoParser()

    class RewardedVideoParser : BaseAdLoader.JsonParser() {
        override fun parse(response: JSONObject): AdItem {
            EventLogger.logEvent("JsonResponseEvent", response)
            return RewardedVideoAd(response)
        }
    }
}
