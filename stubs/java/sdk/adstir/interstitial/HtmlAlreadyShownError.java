package sdk.adstir.interstitial;

import sdk.adstir.common.ErrorType;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public class HtmlAlreadyShownError extends ErrorType {
    public final HtmlInterstitial interstitial;

    public HtmlAlreadyShownError(HtmlInterstitial interstitial) {
        super("An HTML interstitial is already shown.");
        this.interstitial = interstitial;
    }
}
