package sdk.adstir.interstitial;

import sdk.adstir.common.api.ApiUrlProvider;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public final class InterstitialApi {
    public static ApiUrlProvider urlProvider = new ApiUrlProvider("https://ad.vendor.example/video");

    private InterstitialApi() {}
}
