/*
 * A playback-time HTML ad WebView tagged HTML_ON_PLAYING, whose page script reaches an HtmlBridge
 * that posts its BridgeEvents to the lifecycle queue passed in at construction.
 */
package app.webview;

import android.content.Context;

import ad.bridge.BridgeEvent;
import ad.bridge.HtmlBridge;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class HtmlOnPlayingView extends BaseAdView {

    public HtmlOnPlayingView(Context context, LinkedBlockingQueue internalViewLifeCycleQueue) {
        super(context, internalViewLifeCycleQueue, BridgeEvent.ViewKind.HTML_ON_PLAYING);
    }

    @Override
    public void setJavascriptInterface(BlockingQueue<BridgeEvent> internalViewLifeCycleQueue) {
        addJavascriptInterface(new HtmlBridge(internalViewLifeCycleQueue, kind), "nendSDK");
    }
}
