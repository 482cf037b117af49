package sdk.adstir.interstitial;

import android.app.Activity;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * Initializes a media's spots. The stand-in has no server to ask: running it does nothing.
 */
public class InitTask implements Runnable {
    public final String mediaId;
    public final int[] spotNos;
    public final String url;

    public InitTask(Activity activity, String mediaId, int[] spotNos, String url, InitListener listener,
            String userId) {
        this.mediaId = mediaId;
        this.spotNos = spotNos;
        this.url = url;
    }

    @Override
    public void run() {
    }
}
