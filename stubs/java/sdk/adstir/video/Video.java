package sdk.adstir.video;

import java.io.Serializable;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * A loaded video creative, passed to the full-screen screen as an extra.
 */
public class Video implements Serializable {
    public EventTrackers eventTrackers;
    public ClickTrackers clickTrackers;
}
