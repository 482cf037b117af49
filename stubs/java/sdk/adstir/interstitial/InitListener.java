package sdk.adstir.interstitial;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * Told when a spot initialization ends (the adapters give a new one and read nothing back).
 */
public class InitListener {
}
