package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served at a usable version): the members the app calls only.
 * What a native custom event hands back to AdMob for a loaded ad.
 */
public class UnifiedNativeAdMapper {
}
