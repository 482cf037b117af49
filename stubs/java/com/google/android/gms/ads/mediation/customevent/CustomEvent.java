package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served at a usable version): the members the app calls only.
 * Legacy custom event: AdMob creates it by class name and forwards the host's lifecycle.
 */
public interface CustomEvent {
    void onDestroy();

    void onPause();

    void onResume();
}
