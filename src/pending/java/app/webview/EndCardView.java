/*
 * Shows an ad end card in a WebView that lets page script open popup windows. Each popup becomes
 * an invisible child WebView, and EndCardWebViewClient passes every navigation in it to handleUrl.
 * handleUrl compares the URL with the ad's click URLs and reports at most one click. It then posts
 * hideTask one second later to remove the popup. The shared clicked flag blocks further reports
 * until hideTask clears it.
 */
package app.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.profile.AdView;
import app.profile.AdView.ViewListener;
import ad.bridge.BridgeEvent;
import ad.bridge.EndCardBridge;
import logging.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class EndCardView extends BaseAdView {
    
    /**
     * Removes the current popup WebView and resets clicked, so the next popup can report a click
     * again.
     */
    public Runnable hideTask;
    /**
     * Set by the first non-empty URL that handleUrl sees; while it is true, later URLs are
     * ignored.
     */
    public boolean clicked = false;
    public EndCardListener listener;
    /**
     * Bound to the main looper, so hideTask changes the view hierarchy on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    
    /**
     * Holds the newest popup from onCreateWindow; each new window replaces this reference, and
     * hideTask removes whichever popup is current.
     */
    public WebView webView;

    public interface EndCardListener {}

    public EndCardView(Context context, LinkedBlockingQueue internalViewLifeCycleQueue) {
        super(context, internalViewLifeCycleQueue, BridgeEvent.ViewKind.END_CARD);
        class EndCardWebChromeClient extends WebChromeClient {

            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                // The popup is transparent (alpha 0) and may open windows itself; handing it
                // through WebViewTransport and sending resultMsg completes the window request so
                // the popup starts loading, and returning true tells WebView the window was
                // created.
                EndCardView.this.webView = new WebView(getContext());
                EndCardView.this.webView.getSettings().setJavaScriptEnabled(true);
                EndCardView.this.webView.getSettings().setSupportMultipleWindows(true);
                EndCardView.this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                EndCardView.this.webView.setAlpha(0.0f);
                EndCardView.this.addView(EndCardView.this.webView);
                ((WebViewTransport) resultMsg.obj).setWebView(EndCardView.this.webView);
                resultMsg.sendToTarget();

                // Attached after the popup is handed over; from here on, every URL the popup
                // navigates to reaches handleUrl.
                EndCardView.this.webView.setWebViewClient(new EndCardWebViewClient(EndCardView.this));

                return true;
            }
        }

        hideTask = new Runnable() {
            @Override
            public void run() {
                EndCardView.this.removeView(EndCardView.this.webView);
                EndCardView.this.clicked = false;
            }
        };

        // Without this client, window.open from the end card creates no popup, so no click would
        // be detected.
        setWebChromeClient(new EndCardWebChromeClient());
    }

    /**
     * Sets the listener that receives end card events.
     *
     * @param listener A listener for internal events.
     */
    public void setEndCardClientListener(EndCardListener listener) {
        this.listener = listener;
    }

    // Reports a click once for a known ad URL, then removes the popup view after a delay.
    public static void handleUrl(EndCardView view, String url) {
        // Example: a url equal to alternateClickUrl sets success and calls onEndCardClick(adView,
        // true); any other non-empty url is only logged, and hideTask is scheduled in both cases.
        if (!view.clicked && !TextUtils.isEmpty(url)) {
            view.clicked = true;
            boolean success = false;

            // The listener set through setEndCardClientListener is cast to ViewListener to reach
            // the ad and its click URLs.
            ViewListener adViewListener = (ViewListener) view.listener;
            AdView adView = adViewListener.adView;
            String clickUrl = adView.adData.clickUrl;
            String alternateClickUrl = adView.adData.alternateClickUrl;
            if (url.equals(clickUrl) || url.equals(alternateClickUrl)) {
                success = true;
            }

            if (success) {
                AdView adView2 = adViewListener.adView;
                adView2.onEndCardClick(adView2, true);
            } else {
                Logger.warn("Unknown URL: " + url);
            }
            view.handler.postDelayed(view.hideTask, 1000);
        }
    }

    @Override
    public void setJavascriptInterface(BlockingQueue<BridgeEvent> internalViewLifeCycleQueue) {
        addJavascriptInterface(new EndCardBridge(internalViewLifeCycleQueue, kind), "nendSDK");
        
        // Multiple-window support is what makes this view call onCreateWindow for script-opened
        // windows.
        this.getSettings().setSupportMultipleWindows(true);
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
