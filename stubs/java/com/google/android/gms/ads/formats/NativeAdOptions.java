package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served at a usable version): the members the app calls only.
 * The app's options for native ads (legacy formats API).
 */
public final class NativeAdOptions {
}
