package com.jalreza.videoincentive;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the adstir SDK's full-screen video activity (not in this tree; the interstitial
 * adapter starts it by class). It has no video to play and closes at once.
 */
public class AdstirFullscreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
