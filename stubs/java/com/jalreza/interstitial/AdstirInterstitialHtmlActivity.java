package com.jalreza.interstitial;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the adstir SDK's HTML interstitial activity (not in this tree; the interstitial
 * adapter starts it by class). It shows nothing and closes at once.
 */
public class AdstirInterstitialHtmlActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
