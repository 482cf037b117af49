/*
 * Base for the JavaScript bridges: it holds the queue they post BridgeEvents to and the placement
 * label stamped on each event. viewSource queues a type 12 event with the page source as data.
 */
package ad.bridge;

import android.webkit.JavascriptInterface;

import java.util.concurrent.BlockingQueue;

public class JsBridge {
    public final BlockingQueue<BridgeEvent> queue;
    public final String placement;

    public JsBridge(BlockingQueue<BridgeEvent> blockingQueue, String str) {
        this.queue = blockingQueue;
        this.placement = str;
    }

    @JavascriptInterface
    public void viewSource(String source) {
        // BlockingQueue.add does not block; a full bounded queue throws IllegalStateException back
        // into the JavaScript call.
        this.queue.add(new BridgeEvent(12, placement, source));
    }
}
