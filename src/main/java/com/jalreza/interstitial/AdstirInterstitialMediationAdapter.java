/*
 * Connects the Google Mobile Ads custom-event interstitial interface to the Adstir SDK. A request
 * casts the context to an Activity, parses the server parameter into a media ID and spot numbers,
 * and marks those spots as initialized. It then starts an init task, builds a Spot that reports
 * back to this adapter, and starts that spot's load task on a new thread. showInterstitial picks
 * one show path in a fixed priority: the spot's network adapter, then a video ad shown in a
 * fullscreen activity, then an HTML ad shown in an HTML activity. A static Spot.showing flag,
 * shared by all spots, guards every path, and the on* callbacks forward spot events to the
 * mediation listener.
 */
package com.jalreza.interstitial;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.jalreza.videoincentive.AdstirFullscreenActivity;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import sdk.adstir.common.DeviceInfo;
import sdk.adstir.common.ErrorType;
import sdk.adstir.common.Logger;
import sdk.adstir.common.MediationParameter;
import sdk.adstir.common.api.ApiType;
import sdk.adstir.common.api.ApiUrlProvider;
import sdk.adstir.interstitial.AdConfig;
import sdk.adstir.interstitial.HtmlActivityNotFoundError;
import sdk.adstir.interstitial.HtmlAlreadyShownError;
import sdk.adstir.interstitial.HtmlInterstitial;
import sdk.adstir.interstitial.HtmlInterstitialListener;
import sdk.adstir.interstitial.InitListener;
import sdk.adstir.interstitial.InitTask;
import sdk.adstir.interstitial.InterstitialApi;
import sdk.adstir.interstitial.InterstitialError;
import sdk.adstir.interstitial.Spot;
import sdk.adstir.interstitial.network.NetworkAdapter;
import sdk.adstir.playback.PlaybackError;
import sdk.adstir.video.ClickTracker;
import sdk.adstir.video.ClickTrackers;
import sdk.adstir.video.EventTracker;
import sdk.adstir.video.EventTrackers;
import sdk.adstir.video.VideoAd;
import sdk.adstir.video.VideoAdListener;
import util.async.TaskRunner;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public class AdstirInterstitialMediationAdapter implements CustomEventInterstitial {
    /**
     * An {@link Activity} used by the SDK to show the ad.
     */
    public Activity activity = null;

    /**
     * Spot
     */
    public Spot spot = null;

    /**
     * listener
     */
    public CustomEventInterstitialListener listener = null;

    @Override
    public void onDestroy() {
        // Only the reference to the video ad is dropped; nothing else on the spot is released
        // here.
        if (spot != null) {
            if (spot.videoAd != null) {
                spot.videoAd = null;
            }
        }
    }

    @Override
    public void onPause() {
        if (spot != null) {
            if (spot.networkAdapter != null) {
                spot.networkAdapter.pause();
            }
        }
    }

    @Override
    public void onResume() {
        if (spot != null) {
            // Clears the static flag shared by all spots, so the next showInterstitial is not
            // refused as already showing.
            Spot.showing = false;
            if (spot.networkAdapter != null) {
                spot.networkAdapter.resume(spot.activity);
            }
        }
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle mediationExtras) {
        // Saved first so that the failure paths below have a listener to report to.
        this.listener = listener;
        // ActivityのContextが渡ってくるのでdowncastする
        try {
            activity = (Activity)context;
        }
        catch(ClassCastException e) {
            Log.e("Adstir", "ClassCastException android.content.Context to android.app.Activity");
            // Code 0 means the context was not an Activity; each parameter error below reports
            // code 1.
            this.listener.onAdFailedToLoad(0);
            return;
        }

        // サーバーパラメータからメディアIDを算出する
        MediationParameter parameter = null;
        try{
            // The three catch blocks all log the exception and report code 1, then return before
            // any static state is touched.
            parameter = new MediationParameter(serverParameter);
        }
        catch (InvalidParameterException e) {
            Logger.log(e);
            this.listener.onAdFailedToLoad(1);
            return;
        }
        catch (NullPointerException e) {
            Logger.log(e);
            this.listener.onAdFailedToLoad(1);
            return;
        }
        catch (Exception e) {
            Logger.log(e);
            this.listener.onAdFailedToLoad(1);
            return;
        }
        String mediaId = parameter.mediaId;
        int[] spotNos = parameter.spotNos;

        // 全てのスポットを初期化する
        ApiUrlProvider urlProvider = InterstitialApi.urlProvider;
        // These are static Spot fields, so each request overwrites the device info and media ID
        // used by all spots.
        Spot.deviceInfo = DeviceInfo.from(activity.getApplicationContext());
        Spot.mediaId = mediaId;
        InitListener initListener = new InitListener();
        String initUrl = InterstitialApi.urlProvider.getUrl(ApiType.INIT);
        for (int i = 0; i < spotNos.length; i++) {
            // The contains check keeps the list free of duplicates, and spots are marked before
            // InitTask runs, so the check further down passes for them at once.
            if (!Spot.initializedSpots.contains(spotNos[i])) {
                Spot.initializedSpots.add(Integer.valueOf(spotNos[i]));
            }
        }
        TaskRunner.execute(activity, new InitTask(activity, mediaId, spotNos, initUrl, initListener, ""));

        // スポットクラスを定義する
        spot = new Spot(this.activity, parameter.mediaId, parameter.spotNo);
        spot.listener = this;

        // 位置情報
        Location location = mediationAdRequest.getLocation();
        if(location != null) {
            // Only a non-null location replaces the static value, so a request without one keeps
            // the location from an earlier request.
            Spot.location = location;
        }

        // 動画広告の取得を開始する
        if (!spot.loading) {
            if (!Spot.initializedSpots.contains(spot.spotNo)) {
                Log.e("Adstir", "The spot is not initialized yet.");
            } else if (spot.loaded) {
                spot.notifyLoaded(spot.spotNo);
            } else {
                spot.loading = true;
                // A new list is filled with a copy of the configured networks for this load, and
                // stays empty when there are none.
                spot.remainingNetworks = new ArrayList<>();
                if (spot.networks.size() > 0) {
                    spot.remainingNetworks.addAll(spot.networks);
                }
                // The load runs on a plain new thread, not through TaskRunner, so its callbacks
                // come from that thread.
                new Thread(spot.loadTask).start();
            }
        }
    }

    @Override
    public void showInterstitial() {
        // データをロードしていない状態での表示指示は何もしない
        if(spot == null || spot.loaded != true){
            return;
        }

        // The failure error is chosen the same way on every failing path:
        // InterstitialError.FailedToPlayback when the config format is "instl",
        // PlaybackError.FailedToPlayback for any other format such as "video", and null when there
        // is no config.
        ErrorType error = InterstitialError.FailedToPlayback;
        boolean isNoVideo = true;
        // 既に表示中の場合は失敗を通知する
        if(Spot.showing) {
            if(spot.config != null) {
                if(spot.config.format.equals("instl") == false) {
                    error = PlaybackError.FailedToPlayback;
                }
            } else {
                error = null;
            }

            spot.notifyFailed(error);
            // Unlike the other failure paths, this one leaves the shared flag set to true.
            Spot.showing = true;
            return;
        }
        else if (spot.loaded == false) {
            if(spot.config != null) {
                if(spot.config.format.equals("instl") == false) {
                    error = PlaybackError.FailedToPlayback;
                }
            } else {
                error = null;
            }

            spot.notifyFailed(error);
            return;
        }

        if ((spot.networkAdapter != null) && Spot.showing == false) {
            // 動画広告を開く
            Spot.showing = true;
            // The flag takes the adapter's show result, so a false return frees it for another
            // attempt.
            Spot.showing = spot.networkAdapter.show(spot.spotNo);
        } else if ((spot.videoAd != null) && Spot.showing == false) {
            // インタースティシャルを開く
            VideoAd videoAd = spot.videoAd;
            Spot.showing = true;
            // A video already played reports PlaybackError.Internal through the spot reached from
            // its listener, and the cast requires that listener to be a Spot.VideoCallback.
            if (videoAd.loaded && !videoAd.playing) {
                if (videoAd.played) {
                    VideoAdListener videoListener = videoAd.listener;
                    if (videoListener != null) {
                        Spot.VideoCallback callback = (Spot.VideoCallback) videoListener;
                        PlaybackError internalError = PlaybackError.Internal;
                        Spot callbackSpot = callback.spot;
                        int spotNo = callbackSpot.spotNo;
                        callbackSpot.notifyFailed(internalError);
                    }
                    isNoVideo = false;
                } else {
                    // Both flags are set before the activity is launched, so a second call takes
                    // the already-played branch instead of opening it again.
                    videoAd.playing = true;
                    videoAd.played = true;
                    try {
                        // The receiver is registered once, on the application context, for the
                        // incentivized video action; the flag prevents a second registration on
                        // later shows.
                        if (!videoAd.receiverRegistered) {
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("ADSTIR_INCENTIVIZED_VIDEO_ACTION");
                            videoAd.context.getApplicationContext().registerReceiver(videoAd.receiver, filter);
                            videoAd.receiverRegistered = true;
                        }
                        Intent intent = new Intent(videoAd.context.getApplicationContext(),
                                AdstirFullscreenActivity.class);
                        // トラッキングURLを画面に渡せるようにまとめる
                        EventTrackers eventTrackers = videoAd.video.eventTrackers;
                        if (eventTrackers != null) {
                            // Each tracker's URL is added to its collection's urls list, which
                            // belongs to the video passed as the ADSTIR_VIDEO extra.
                            for (EventTracker tracker : eventTrackers) {
                                eventTrackers.urls.add(tracker.url);
                            }
                        }
                        ClickTrackers clickTrackers = videoAd.video.clickTrackers;
                        if (clickTrackers != null) {
                            for (ClickTracker tracker : clickTrackers) {
                                clickTrackers.urls.add(tracker.url);
                            }
                        }
                        intent.putExtra("ADSTIR_VIDEO", videoAd.video);
                        intent.putExtra("THIS_CLASS_ID", videoAd.toString());
                        intent.putExtra("MEDIA_ID", videoAd.mediaId);
                        intent.putExtra("SPOT_NO", videoAd.spotNo);
                        intent.putExtra("CLOSABLE", videoAd.closable);
                        intent.putExtra("CLICKABLE", videoAd.clickable);
                        // The display rotation is mapped to the ORIENTATION extra: 0 gives 1, 1
                        // gives 0, 2 gives 9, 3 gives 8, and any other value gives -1.
                        int rotation = ((WindowManager) videoAd.context.getSystemService("window"))
                                .getDefaultDisplay().getRotation();
                        if (rotation != 0) {
                            if (rotation != 1) {
                                if (rotation != 2) {
                                    if (rotation != 3) {
                                        intent.putExtra("ORIENTATION", -1);
                                    } else {
                                        intent.putExtra("ORIENTATION", 8);
                                    }
                                } else {
                                    intent.putExtra("ORIENTATION", 9);
                                }
                            } else {
                                intent.putExtra("ORIENTATION", 0);
                            }
                        } else {
                            intent.putExtra("ORIENTATION", 1);
                        }
                        // The activity is started from videoAd.context, while the Intent was built
                        // with the application context.
                        videoAd.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // playing is reset but played stays true, so this video ad takes the
                        // already-played branch on any later call.
                        videoAd.playing = false;
                        videoAd.played = true;
                        Log.e("Adstir",
                                "There has no definition of AdstirFullscreenActivity. Please update the AndroidManifest.xml.");
                        isNoVideo = false;
                    }
                }
            } else {
                isNoVideo = false;
            }
            // The flag stays true only when the fullscreen activity was actually started; every
            // failure inside this branch clears it.
            Spot.showing = isNoVideo;
        } else if ((spot.htmlInterstitial != null) && Spot.showing == false) {
            HtmlInterstitial htmlInterstitial = spot.htmlInterstitial;
            // 既に内部のブラウザが立ち上がっていた場合は処理をしない
            Spot.showing = true;
            // HtmlInterstitial.showing is a separate static flag; when it is set,
            // HtmlAlreadyShownError is reported instead of opening a second HTML activity.
            if(HtmlInterstitial.showing == false) {
                // インタースティシャル型HTML広告を開く
                try {
                    Intent intent = new Intent(htmlInterstitial.context.getApplicationContext(),
                            AdstirInterstitialHtmlActivity.class);
                    intent.putExtra("MEDIA_ID", htmlInterstitial.mediaId);
                    intent.putExtra("SPOT_NO", htmlInterstitial.spotNo);
                    intent.putExtra("HTML", htmlInterstitial.html);
                    intent.putExtra("THIS_CLASS_ID", htmlInterstitial.toString());
                    intent.putStringArrayListExtra("BEACONS", htmlInterstitial.beacons);
                    htmlInterstitial.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("Adstir",
                            "There has no definition of AdstirInterstitialHtmlActivity. Please update the AndroidManifest.xml.");
                    Logger.log(e);
                    HtmlInterstitialListener htmlListener = htmlInterstitial.listener;
                    if (htmlListener != null) {
                        HtmlActivityNotFoundError notFoundError = new HtmlActivityNotFoundError(htmlInterstitial);
                        // The cast requires the HTML listener to be a Spot.HtmlCallback, and the
                        // failure is sent through that callback's spot.
                        Spot callbackSpot = ((Spot.HtmlCallback) htmlListener).spot;
                        int spotNo = callbackSpot.spotNo;
                        callbackSpot.notifyFailed(notFoundError);
                    }
                    isNoVideo = false;
                }
            } else {
                HtmlInterstitialListener htmlListener = htmlInterstitial.listener;
                if(htmlListener != null) {
                    HtmlAlreadyShownError alreadyShownError = new HtmlAlreadyShownError(htmlInterstitial);
                    Spot callbackSpot = ((Spot.HtmlCallback) htmlListener).spot;
                    int spotNo = callbackSpot.spotNo;
                    callbackSpot.notifyFailed(alreadyShownError);
                }
                isNoVideo = false;
            }
            // As with video, the flag stays set only when the HTML activity launched.
            Spot.showing = isNoVideo;
        } else {
            // No network adapter, video ad or HTML ad is present, so the failure is reported with
            // the error chosen above.
            if(spot.config != null) {
                if(spot.config.format.equals("instl") == false) {
                    error = PlaybackError.FailedToPlayback;
                }
            } else {
                error = null;
            }
            spot.notifyFailed(error);
        }
    }

    /**
     * The Adstir code in i is ignored and the mediation listener always receives code 3.
     */
    public void onFailed(int i) {
        if (listener != null) {
            listener.onAdFailedToLoad(3);
        }
    }

    /**
     * A start failure is reported to the mediation layer as a close, not as a load failure.
     */
    public void onStartFailed(int i) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void onLoad(int i) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void onStart(int i) {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    public void onFinished(int i) {
        // nothing to do.
    }

    public void onClose(int i) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * A single click is reported as both a click and leaving the application.
     */
    public void onClick(int i) {
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdLeftApplication();
        }
    }
}
