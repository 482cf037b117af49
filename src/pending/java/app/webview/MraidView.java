/*
 * Hosts an MRAID ad in a WebView and pushes layout and state into the page as script calls through
 * callMraid. The state starts as LOADING, and while it stays LOADING updatePositions sends
 * nothing. Every onDraw calls updatePositions, which reports the max and screen sizes each time.
 * It reports the default and current position (and a size change) only when the dp bounds differ
 * from the last ones sent. Visibility changes become HIDDEN or DEFAULT states, and console output
 * from the page goes to resultReceiver.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import ad.bridge.BridgeEvent;
import ad.bridge.MraidBridge;
import ad.bridge.ViewUtils;
import logging.Logger;
import app.ads.util.StringBuilderUtil;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class MraidView extends BaseAdView {
    /**
     * The last bounds sent as the current position, in dp; it is null until the first send, so the
     * first comparison always differs.
     */
    public Bounds currentPosition;
    /**
     * The last bounds sent as the default position, in dp; it is null until the first send, for
     * the same reason.
     */
    public Bounds defaultPosition;
    public ViewState state;
    public ResultReceiver resultReceiver;

    public MraidView(Context context, LinkedBlockingQueue internalViewTrackQueue, ResultReceiver resultReceiver) {
        super(context, internalViewTrackQueue, BridgeEvent.ViewKind.MRAID);
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Each console line is sent with result code 0, in a bundle that holds the level
                // name and the message text, and the super call keeps the default handling.
                Bundle bundle = new Bundle();
                bundle.putString("console_message_level",
                        consoleMessage.messageLevel().toString());
                bundle.putString("LOGGING", consoleMessage.message());
                MraidView.this.resultReceiver.send(0, bundle);
                Logger.debug(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        };

        // While the state is LOADING, updatePositions returns at once; setVisibility or setState
        // must move it on before any position reports are sent.
        this.state = ViewState.LOADING;
        this.resultReceiver = resultReceiver;
        setWebChromeClient(mWebChromeClient);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public final void configure() {
        super.configure();
        // Lets ad media start playing without a tap.
        this.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public final void load(String url) {
        // Going back to LOADING stops position reports for the new content until the state changes
        // again.
        setState(ViewState.LOADING);
        super.load(url);
    }

    public final void updatePositions(Context context) {
        if (state == ViewState.LOADING) {
            return;
        }
        // Max and screen sizes need an Activity; with any other context, only the position checks
        // below run.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Point maxSize = ViewUtils.getMaxSize(activity);
            // Pixel sizes are converted to dp, giving an instruction such as
            // notifyMaxSize(360,640).
            callMraid(
                    StringBuilderUtil.newBuilder("notifyMaxSize(")
                            .append(ViewUtils.toDip(maxSize.x, activity))
                            .append(",")
                            .append(ViewUtils.toDip(maxSize.y, activity))
                            .append(")")
                            .toString()
            );
            Point screenSize = ViewUtils.getScreenSize(activity);
            callMraid(
                    StringBuilderUtil.newBuilder("notifyScreenSize(")
                            .append(ViewUtils.toDip(screenSize.x, activity))
                            .append(",")
                            .append(ViewUtils.toDip(screenSize.y, activity))
                            .append(")")
                            .toString()
            );
        }

        Bounds bounds =
                new Bounds(getContext(), getX(), getY(), getWidth(), getHeight());
        // isSameBounds returns false for null, so the first pass always notifies; after that, a
        // notice is sent only when a converted coordinate changes, which keeps repeated redraws
        // from flooding the page.
        if (!bounds.isSameBounds(defaultPosition) && state != ViewState.LOADING) {
            defaultPosition = bounds;
            callMraid(StringBuilderUtil.newBuilder("notifyDefaultPosition(")
                    .append(defaultPosition.left).append(",")
                    .append(defaultPosition.top).append(",")
                    .append(defaultPosition.width).append(",")
                    .append(defaultPosition.height).append(")").toString());
        }
        // Current position is tracked apart from the default position, and each change also sends
        // notifySizeChangeEvent with only the width and height.
        Bounds bounds2 =
                new Bounds(getContext(), getX(), getY(), getWidth(), getHeight());
        if (!bounds2.isSameBounds(currentPosition) && state != ViewState.LOADING) {
            currentPosition = bounds2;
            callMraid(StringBuilderUtil.newBuilder("notifyCurrentPosition(")
                    .append(currentPosition.left).append(",")
                    .append(currentPosition.top).append(",")
                    .append(currentPosition.width).append(",")
                    .append(currentPosition.height).append(")")
                    .toString());
            StringBuilder sb = new StringBuilder();
            sb.append("notifySizeChangeEvent(");
            sb.append(currentPosition.width);
            sb.append(",");
            sb.append(currentPosition.height);
            sb.append(")");
            callMraid(sb.toString());
        }
    }

    public final void callMraid(String instruction) {
        // Script runs only while the url field is non-empty; the instruction gets the page
        // object's prefix, and its result is dropped through the null callback.
        if (!TextUtils.isEmpty(url)) {
            Logger.debug("Invoke: " + instruction);
            evaluateJavascript("nendsdkmraid." + instruction, null);
        }
    }

    public ViewState getState() {
        return state;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each redraw checks the layout again, so moves and resizes reach the page without a
        // separate layout listener.
        updatePositions(getContext());
    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    public void setJavascriptInterface(BlockingQueue<BridgeEvent> internalViewLifeCycleQueue) {
        addJavascriptInterface(new MraidBridge(internalViewLifeCycleQueue), "nendSDK");
    }

    public void setState(ViewState newState) {
        this.state = newState;
        // Example: DEFAULT is sent as notifyState('default').
        callMraid(StringBuilderUtil.newBuilder("notifyState('")
                .append(newState.toString().toLowerCase(Locale.ROOT)).append("')").toString());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewState viewState = ViewState.HIDDEN;
        // 0 is View.VISIBLE, so INVISIBLE and GONE both report HIDDEN; the value is read back
        // after the super call applies it.
        if (getVisibility() == 0) {
            viewState = ViewState.DEFAULT;
        }
        setState(viewState);
    }

    @Override
    public final boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
        // Always returning false turns off overscroll for this view.
        return false;
    }

    public enum ViewState {
        HIDDEN,
        LOADING,
        DEFAULT,
        EXPANDED,
        RESIZED;

        ViewState() {
        }
    }

    /**
     * A snapshot of the view's bounds in dp; float pixel values are cut to int before conversion.
     */
    public static final class Bounds {
        public int height;
        public int width;
        public int left;
        public int top;

        public Bounds(Context context, float left, float top, float width, float height) {
            this.left = ViewUtils.toDip((int) left, context);
            this.top = ViewUtils.toDip((int) top, context);
            this.width = ViewUtils.toDip((int) width, context);
            this.height = ViewUtils.toDip((int) height, context);
        }

        public final boolean isSameBounds(Bounds bounds) {
            return bounds != null && this.left == bounds.left && this.top == bounds.top &&
                    this.width == bounds.width &&
                    this.height == bounds.height;
        }
    }
}
