package sdk.adstir.interstitial;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * A spot's configuration; format "instl" is an interstitial.
 */
public class AdConfig {
    public String format = "instl";
}
