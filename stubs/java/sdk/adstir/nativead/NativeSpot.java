package sdk.adstir.nativead;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * One native spot. The stand-in has no ad server: load() ends with no ads and reports that
 * failure (code 3, no ad) to the listener on the main thread, as the interstitial spot does.
 */
public class NativeSpot {
    public final Activity activity;
    public final String mediaId;
    public final int spotNo;
    public final List<NativeAdItem> items = new ArrayList<>();
    public final List<NativeAdItem> ads = new ArrayList<>();
    public NativeAdListener listener;
    public boolean loading;
    public int networkIndex = -1;
    public int responseIndex = -1;
    public int requestIndex = -1;

    public NativeSpot(Activity activity, String mediaId, int spotNo) {
        this.activity = activity;
        this.mediaId = mediaId;
        this.spotNo = spotNo;
    }

    public void load() {
        loading = false;
        activity.runOnUiThread(() -> {
            if (listener != null) {
                listener.onFailed(3);
            }
        });
    }
}
