/*
 * Receives MRAID calls from page JavaScript and turns each into a BridgeEvent on the shared queue,
 * tagged "MRAID". Types 1 to 7 follow the method order from open to useCustomClose. Any string
 * argument is queued unchanged as data; nothing is parsed or checked here.
 */
package ad.bridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.concurrent.BlockingQueue;

public final class MraidBridge extends JsBridge {
    public MraidBridge(BlockingQueue blockingQueue) {
        super(blockingQueue, "MRAID");
    }

    /**
     * Accepts only the exact lowercase strings none, portrait and landscape. Null, empty, or
     * differently cased input such as "Portrait" gives false.
     */
    public static boolean isValidOrientation(String str) {
        if (!TextUtils.isEmpty(str) && (str.equals("none") || str.equals("portrait") || str.equals("landscape"))) {
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void open(String url) {
        this.queue.add(new BridgeEvent(1, this.placement, url));
    }

    @JavascriptInterface
    public void close() {
        // close carries no data, so the consumer sees only the type 2.
        this.queue.add(new BridgeEvent(2, this.placement, null));
    }

    @JavascriptInterface
    public void expand(String query) {
        this.queue.add(new BridgeEvent(3, this.placement, query));
    }

    @JavascriptInterface
    public void resize(String queryJSONObject) {
        this.queue.add(new BridgeEvent(4, this.placement, queryJSONObject));
    }

    @JavascriptInterface
    public void setOrientationProperties(String json) {
        this.queue.add(new BridgeEvent(5, this.placement, json));
    }

    @JavascriptInterface
    public void playVideo(String link) {
        this.queue.add(new BridgeEvent(6, this.placement, link));
    }

    @JavascriptInterface
    public void useCustomClose(String displayString) {
        this.queue.add(new BridgeEvent(7, this.placement, displayString));
    }
}
