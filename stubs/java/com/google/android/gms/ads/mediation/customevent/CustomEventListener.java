package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served at a usable version): the members the app calls only.
 * What a custom event reports back to AdMob.
 */
public interface CustomEventListener {
    void onAdClicked();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdFailedToLoad(int errorCode);
}
