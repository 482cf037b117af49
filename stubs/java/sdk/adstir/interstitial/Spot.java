package sdk.adstir.interstitial;

import android.app.Activity;
import android.location.Location;
import com.jalreza.interstitial.AdstirInterstitialMediationAdapter;
import java.util.ArrayList;
import java.util.List;
import sdk.adstir.common.DeviceInfo;
import sdk.adstir.common.ErrorType;
import sdk.adstir.interstitial.network.NetworkAdapter;
import sdk.adstir.video.VideoAd;
import sdk.adstir.video.VideoAdListener;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * One interstitial spot. The stand-in has no ad server: its load task ends in a failure (no ad),
 * which reaches the listener like a real no-fill. Events go to the listener on the main thread.
 */
public class Spot {
    public static boolean showing;
    public static DeviceInfo deviceInfo;
    public static String mediaId;
    public static Location location;
    public static final ArrayList<Integer> initializedSpots = new ArrayList<>();

    public final Activity activity;
    public final int spotNo;
    public AdstirInterstitialMediationAdapter listener;
    public VideoAd videoAd;
    public NetworkAdapter networkAdapter;
    public HtmlInterstitial htmlInterstitial;
    public AdConfig config;
    public boolean loading;
    public boolean loaded;
    public List<String> networks = new ArrayList<>();
    public ArrayList<String> remainingNetworks = new ArrayList<>();
    public final Runnable loadTask = () -> {
        loading = false;
        notifyFailed(new ErrorType("No ads error."));
    };

    public Spot(Activity activity, String mediaId, int spotNo) {
        this.activity = activity;
        this.spotNo = spotNo;
    }

    public void notifyLoaded(final int spotNo) {
        loaded = true;
        activity.runOnUiThread(() -> {
            if (listener != null) {
                listener.onLoad(spotNo);
            }
        });
    }

    public void notifyFailed(ErrorType error) {
        activity.runOnUiThread(() -> {
            if (listener != null) {
                listener.onFailed(spotNo);
            }
        });
    }

    /** Relays an HTML interstitial's events to its spot. */
    public class HtmlCallback implements HtmlInterstitialListener {
        public final Spot spot = Spot.this;
    }

    /** Relays a video ad's events to its spot. */
    public class VideoCallback implements VideoAdListener {
        public final Spot spot = Spot.this;
    }
}
