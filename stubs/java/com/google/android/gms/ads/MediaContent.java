// Stand-in for Google Mobile Ads (play-services-ads, not served at a usable version): the media of
// a native ad. No members are called.
package com.google.android.gms.ads;

public interface MediaContent {
}
