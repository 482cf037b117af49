package sdk.adstir.interstitial;

import sdk.adstir.common.ErrorType;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public final class InterstitialError {
    public static final ErrorType FailedToPlayback = new ErrorType("Failed to play ad error.");

    private InterstitialError() {}
}
