package sdk.adstir.interstitial;

import android.content.Context;
import java.util.ArrayList;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * An HTML interstitial ready to be shown by AdstirInterstitialHtmlActivity.
 */
public class HtmlInterstitial {
    public static boolean showing;

    public Context context;
    public String mediaId;
    public int spotNo;
    public String html;
    public ArrayList<String> beacons = new ArrayList<>();
    public HtmlInterstitialListener listener;
}
