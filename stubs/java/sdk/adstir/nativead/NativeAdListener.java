package sdk.adstir.nativead;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public interface NativeAdListener {
    void onLoad();

    void onFailed(int code);
}
