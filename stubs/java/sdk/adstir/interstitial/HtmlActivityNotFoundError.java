package sdk.adstir.interstitial;

import sdk.adstir.common.ErrorType;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public class HtmlActivityNotFoundError extends ErrorType {
    public final HtmlInterstitial interstitial;

    public HtmlActivityNotFoundError(HtmlInterstitial interstitial) {
        super("AdstirInterstitialHtmlActivity is not declared.");
        this.interstitial = interstitial;
    }
}
