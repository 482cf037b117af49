package sdk.adstir.interstitial.network;

import android.app.Activity;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * A third-party network that can show a loaded spot.
 */
public interface NetworkAdapter {
    void pause();

    void resume(Activity activity);

    /** True when the show started. */
    boolean show(int spotNo);
}
