/*
 * Connects a native ad to its on-screen view. The pre-draw listener calls nativeAd.b() once the
 * view is at least half visible, the click listeners forward to EventLogger and nativeAd.a, and
 * images load through a per-ad bitmap cache. The instance listeners read adView and nativeAd only
 * when fired, so both must be set before the listeners are attached. preDrawListeners holds its
 * view keys weakly.
 */
package ad.bridge;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

import net.nend.android.NendAdNative;

import tracking.EventLogger;

import request.AdRequestManager;

public final class NativeAdBinder {
    /**
     * A zero-length array used as a monitor; BitmapRequest synchronizes on it around decoding.
     */
    public static final Object[] DECODE_LOCK = new Object[0];
    public View adView;
    public View.OnClickListener closeClickListener;
    public View.OnClickListener landingClickListener;
    public NendAdNative nativeAd;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public static WeakHashMap<View, ViewTreeObserver.OnPreDrawListener> preDrawListeners = new WeakHashMap<>();

    // True when at least half of the view's area is visible on screen.
    public static boolean isMostlyVisible(View view, View view2) {
        boolean visible = false;
        Rect rect = new Rect();
        // view2 must be VISIBLE (0), and view, when given, must have a parent; otherwise the
        // result is false.
        if (view2 != null && view2.getVisibility() == 0 && (view == null || view.getParent() != null)) {
            if (!view2.getGlobalVisibleRect(rect)) {
                return false;
            }
            // Areas are computed as long and compared without division. For a 400x300 view with a
            // 400x160 visible rect: 64000*100 = 6,400,000 >= 50*120000 = 6,000,000, so true. A
            // zero-sized view gives false.
            long visibleArea = (long) rect.height() * rect.width();
            long totalArea = (long) view2.getHeight() * view2.getWidth();
            if (totalArea > 0L && visibleArea * 100L >= 50 * totalArea) {
                visible = true;
            }
            return visible;
        }
        return false;
    }

    public static void loadImage(final String url, final NendAdNative nendAdNative, final NendAdNative.a_2 callback) {
        // A cached bitmap is reused only if it has not been recycled; otherwise it is fetched
        // again.
        Bitmap bitmap = nendAdNative.m.get(url);
        if (bitmap != null && !bitmap.isRecycled()) {
            callback.a(bitmap);
        } else {
            AdRequestManager.getInstance().enqueue(new AdRequestManager.Request<>(new BitmapRequest(url)), new AdRequestManager.ResultCallback() {
                @Override
                public final void onResult(Object obj, Exception error) {
                    Bitmap bitmap2 = (Bitmap) obj;
                    // Any null result takes the b path, whatever the error is; the error argument
                    // is never examined. A successful result goes to the callback first and is
                    // then cached under its url.
                    if (bitmap2 != null) {
                        callback.a(bitmap2);
                        nendAdNative.m.put(url, bitmap2);
                    } else {
                        callback.b(new net.nend.android.b.b_2(19));
                    }
                }
            });
        }
    }

    public NativeAdBinder() {
        this.landingClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes nativeAd.c together with the clicked view's context.
                EventLogger.handleClick(view.getContext(), NativeAdBinder.this.nativeAd.c);
            }
        };
        this.closeClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NativeAdBinder.this.nativeAd.a(view.getContext());
            }
        };
        this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                // This runs before every draw. Once the view passes the half-visible test, the
                // listener calls nativeAd.b() and, if the observer is still alive, removes itself
                // from both the observer and the static map.
                if (NativeAdBinder.isMostlyVisible(NativeAdBinder.this.adView.getRootView(), NativeAdBinder.this.adView)) {
                    NativeAdBinder.this.nativeAd.b();
                    if (NativeAdBinder.this.adView.getViewTreeObserver().isAlive()) {
                        NativeAdBinder.this.adView.getViewTreeObserver().removeOnPreDrawListener(this);
                        NativeAdBinder.preDrawListeners.remove(NativeAdBinder.this.adView);
                    }
                }
                // Returning true lets the current draw go ahead unchanged.
                return true;
            }
        };
    }
}
