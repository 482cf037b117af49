/*
 * Connects Google Mobile Ads custom-event native requests to an Adstir NativeSpot. requestNativeAd
 * rejects requests that are not unified native, casts the context to an Activity and parses a
 * "mediaId,spotNumber" server parameter. It then creates a NativeSpot whose anonymous listener
 * sends load and failure back to this adapter, and starts loading unless the spot is already
 * loading. onLoad and onFailed post their results to the mediation listener on the UI thread, and
 * onDestroy destroys any web views held by the spot's items.
 */
package com.jalreza.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventNative;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;

import sdk.adstir.nativead.AdstirNativeAdMapper;
import sdk.adstir.nativead.NativeAdItem;
import sdk.adstir.nativead.NativeAdListener;
import sdk.adstir.nativead.NativeSpot;

public class AdstirNativeMediationAdapter implements CustomEventNative {
    public static final double ADSTIR_SDK_IMAGE_SCALE = 1.0;
    public NativeSpot spot;
    public Activity activity;
    public CustomEventNativeListener listener;
    public AdstirNativeAdMapper nativeAd;
    /**
     * Both flags are reset to false on each valid request, and onLoad delivers the ad only while
     * both are false.
     */
    public Boolean isLoading;
    public Boolean isFailed;

    @Override
    public void onDestroy() {
        // Nothing to release if no request has set the spot yet.
        if (spot == null) {
            return;
        }
        for (NativeAdItem view : spot.items) {
            if (view.webView != null) {
                view.webView.destroy();
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestNativeAd(Context context, CustomEventNativeListener nativeAppInstallAdListener, String serverParameter, NativeMediationAdRequest mediationAdRequest, Bundle mediationExtras) {
        NativeMediationAdRequest vRobot = mediationAdRequest;
        vRobot.getNativeAdOptions();

        // Code 1 is reported straight to the passed listener, because this.listener is not stored
        // until validation succeeds.
        if (!vRobot.isUnifiedNativeAdRequested()) {
            nativeAppInstallAdListener.onAdFailedToLoad(1);
            return;
        }

        // ActivityのContextが渡ってくるのでdowncastする
        try {
            activity = (Activity)context;
        }
        catch(ClassCastException e) {
            Log.e("Adstir", "ClassCastException android.content.Context to android.app.Activity");
            nativeAppInstallAdListener.onAdFailedToLoad(0);
            return;
        }

        // サーバーパラメータからメディアIDを算出する
        String mediaId = "";
        int spotNumber = 0;
        // Exactly two comma-separated parts are required: "abc,12" gives media ID "abc" and spot
        // 12, "abc" or "abc,1,2" fails with code 1, and "abc,x" fails with code 1 when parsing the
        // number.
        String[] parameters = serverParameter.split(",");
        if (parameters.length == 2) {
            mediaId = parameters[0];
            String spotNumberString = parameters[1];
            try {
                spotNumber = Integer.parseInt(spotNumberString);
            } catch (Exception e) {
                Log.e("Adstir", "invalid AdMob Mediation Parameter.");
                nativeAppInstallAdListener.onAdFailedToLoad(1);
                return;
            }
        } else {
            Log.e("Adstir", "Invalid AdMob Mediation Parameter.");
            nativeAppInstallAdListener.onAdFailedToLoad(1);
            return;
        }

        vRobot.getNativeAdOptions();

        this.listener = nativeAppInstallAdListener;

        isFailed = false;
        isLoading = false;

        // スポットクラスを定義する
        spot = new NativeSpot(activity, mediaId, spotNumber);
        // The spot's load and failure reach this adapter's onLoad and onFailed.
        spot.listener = new NativeAdListener() {
            @Override
            public void onLoad() {
                // A new mapper is created on every load and handed to onAdLoaded through the
                // nativeAd field.
                nativeAd = new AdstirNativeAdMapper();
                AdstirNativeMediationAdapter.this.onLoad();
            }

            @Override
            public void onFailed(int code) {
                AdstirNativeMediationAdapter.this.onFailed(code);
            }
        };

        // 読み込み中でなければ広告の取得を開始する
        if (!spot.loading) {
            spot.loading = true;
            spot.ads.clear();
            spot.networkIndex = -1;
            spot.responseIndex = -1;
            spot.requestIndex = -1;
            spot.load();
        }
    }

    public void onFailed(final int adstirSdkErrorNumber) {
        // The listener is called on the UI thread of the Activity saved by the request, and the
        // Adstir error number is passed through unchanged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(adstirSdkErrorNumber);
            }
        });
    }

    public void onLoad() {
        // When both flags are false, the mapper stored in nativeAd at load time is posted to the
        // UI thread and handed to onAdLoaded.
        if (isLoading == false && isFailed == false) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoaded(nativeAd);
                }
            });
        }
    }
}
