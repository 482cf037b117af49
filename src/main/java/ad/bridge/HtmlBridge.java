/*
 * Exposes HTML ad calls to page JavaScript. An ad click queues a type 9 event, and setVideoRect
 * queues a type 8 event, both tagged with the view kind's name.
 */
package ad.bridge;

import android.webkit.JavascriptInterface;

import java.util.concurrent.BlockingQueue;

public final class HtmlBridge extends JsBridge {
    public HtmlBridge(BlockingQueue<BridgeEvent> blockingQueue, BridgeEvent.ViewKind viewKind) {
        super(blockingQueue, viewKind.toString());
    }

    @JavascriptInterface
    public void onClickAd() {
        this.queue.add(new BridgeEvent(9, this.placement, null));
    }

    @JavascriptInterface
    public void setVideoRect(String rectangle) {
        // The rectangle string is passed on as data without any parsing.
        this.queue.add(new BridgeEvent(8, this.placement, rectangle));
    }
}
