package com.google.android.gms.ads.mediation;

import android.location.Location;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served at a usable version): the members the app calls only.
 * The request AdMob hands a mediation custom event.
 */
public interface MediationAdRequest {
    Location getLocation();
}
