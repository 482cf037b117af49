package sdk.adstir.video;

import java.util.ArrayList;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * The trackers of a video, with their URLs collected for the full-screen screen.
 */
public class ClickTrackers extends ArrayList<ClickTracker> {
    public ArrayList<String> urls = new ArrayList<>();
}
