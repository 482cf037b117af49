// Stand-in for Google Mobile Ads (play-services-ads, not served at a usable version): a loaded
// native ad. No members are called.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
