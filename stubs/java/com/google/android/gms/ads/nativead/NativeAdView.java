// Stand-in for Google Mobile Ads (play-services-ads, not served at a usable version): the view
// that holds a native ad's asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        // Only stored; Google Mobile Ads' view registers the ad to track clicks and impressions.
        nativeAd = ad;
    }
}
