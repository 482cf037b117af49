/*
 * Static entry point for video ads. init stores the user agent and API key on AdstirInterstitial
 * and sends its init request with the spot ids. The media user ID is read at that moment, so it
 * must be set with setMediaUserID before init for it to be sent.
 */
package com.jalreza.interstitial;

import android.app.Activity;

import com.jalreza.common.Http;
import com.jalreza.common.Log;
import com.jalreza.common.endpoint.EndPointType;
import com.jalreza.common.endpoint.InterstitialEndPoint;

public class AdstirVideoAds {
    public static String userId = "";
    private static final InterstitialEndPoint endPoint = new InterstitialEndPoint();

    public static String getMediaUserID() {
        return userId;
    }

    public static void init(Activity activity, String apiKey, int... spotIds) {
        AdstirInterstitial.userAgent = Http.getUA(activity.getApplicationContext());
        AdstirInterstitial.initialMediaId = apiKey;

        AdstirInterstitial.initRequest(
          activity,
          apiKey,
          spotIds,
          new AdstirInterstitialStaticParams(),
          getMediaUserID(),
          endPoint.get(EndPointType.INIT)
        );
    }

    public static void setMediaUserID(String id) {
        userId = id;

        // This only warns: IDs containing characters outside printable ASCII 0x21 to 0x7E, spaces
        // included, are still stored. A null ID is stored with no warning.
        if (id != null && !id.matches("^[\\x21-\\x7E]+$")) {
            Log.e("Video Reward allows single-byte alphanumeric, symbols in Media User ID. Server side callback will not work properly.");
        }
    }
}
