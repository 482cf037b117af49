/*
 * Exposes end-card clicks to page JavaScript. An ad click queues a type 9 event tagged with the
 * view kind's name, and the close and information clicks queue the shared CLOSE and INFORMATION
 * events.
 */
package ad.bridge;

import android.webkit.JavascriptInterface;

import java.util.concurrent.BlockingQueue;

public final class EndCardBridge extends JsBridge {
    public EndCardBridge(BlockingQueue<BridgeEvent> blockingQueue, BridgeEvent.ViewKind viewKind) {
        // The placement is the enum constant's name, for example "END_CARD".
        super(blockingQueue, viewKind.toString());
    }

    @JavascriptInterface
    public void onClickAd() {
        queue.add(new BridgeEvent(9, placement, null));
    }

    @JavascriptInterface
    public void onClickClose() {
        queue.add(BridgeEvent.CLOSE);
    }

    @JavascriptInterface
    public void onClickInformation() {
        queue.add(BridgeEvent.INFORMATION);
    }
}
