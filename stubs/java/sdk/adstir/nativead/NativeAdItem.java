package sdk.adstir.nativead;

import android.webkit.WebView;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * One loaded native ad and the web view that renders it, if any.
 */
public class NativeAdItem {
    public WebView webView;
}
