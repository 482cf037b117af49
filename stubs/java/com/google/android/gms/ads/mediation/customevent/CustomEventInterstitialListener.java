package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served at a usable version): the members the app calls only.
 */
public interface CustomEventInterstitialListener extends CustomEventListener {
    void onAdLoaded();
}
