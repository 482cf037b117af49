package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served at a usable version): the
 * members the app calls only.
 */
public class ResponseInfo {
    /**
     * Always null, where Google Mobile Ads names the adapter that served the ad.
     */
    public String getMediationAdapterClassName() {
        return null;
    }
}
