/*
 * Delivers the outcome of an ad load to the ad `a_2` and its listener, with the handler fixed at
 * construction by `kind`. Kind 0 treats the result as a `d_2`, passes it to `ad.g`, then calls
 * `onLoaded`. Other kinds treat the result as a `Throwable`: they pass null to `ad.g`, log it, and
 * report an error code to the listener and to `EventLogger`.
 */
package ad.video;

import a9.Logger;
import net.nend.android.a_2;
import net.nend.android.b.c_2;
import net.nend.android.i.d_2;
import pn.Callback;
import pn.EventLogger;

public final class AdLoadListener implements Callback {

    // 0 handles a loaded ad, any other value handles a load failure
    public final int kind;
    public final a_2 ad;

    public AdLoadListener(a_2 ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0: {
                // The cast assumes kind 0 callers pass a `d_2`; any other type throws
                // `ClassCastException` here.
                d_2 item = (d_2) object;
                ad.g(item);
                AdListener listener = ad.i;
                // The listener is optional; with none set, only `ad.g` records the outcome.
                if (listener != null) {
                    listener.onLoaded(ad);
                }
                break;
            }
            default: {
                Throwable e = (Throwable) object;
                ad.g(null);
                Logger.e(6, "Failed to load ad.", e);
                if (e instanceof c_2) {
                    c_2 apEx = (c_2) e;
                    // `a(ad.c)` runs before the code and message fields are read.
                    apEx.a(ad.c);
                    final int errorCode = apEx.a;
                    AdListener listener = ad.i;
                    if (listener != null) {
                        listener.onFailedToLoad(ad, errorCode);
                    }
                    EventLogger.i("FailedToLoadEvent", apEx.a, apEx.b);
                } else if (e instanceof net.nend.android.b.a_2) {
                    net.nend.android.b.a_2 apiEx = (net.nend.android.b.a_2) e;
                    final int errorCode = apiEx.a;
                    AdListener listener = ad.i;
                    if (listener != null) {
                        listener.onFailedToLoad(ad, errorCode);
                    }
                    EventLogger.i("FailedToLoadEvent", apiEx.a, apiEx.b);
                } else {
                    AdListener listener = ad.i;
                    if (listener != null) {
                        // Any other `Throwable` gets the fixed code 600 and a fixed message.
                        listener.onFailedToLoad(ad, 600);
                    }
                    EventLogger.i("FailedToLoadEvent", 600, "Internal error at nendSDK Video process.");
                }
                break;
            }
        }
    }
}
