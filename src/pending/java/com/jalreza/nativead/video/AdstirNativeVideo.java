/*
 * Holds one native video ad's data and playback state: the candidate media files, events, click
 * and error URLs, end card, replace image and player, plus settings for auto play, repeat and
 * volume. selectVideo chooses one media file by connection type and aspect ratio. Visibility is
 * fed in through setCurrentInviewRatio, which keeps the previous and current ratios.
 * shouldInviewPlay and shouldInviewStop compare those two ratios with the inviewRatio and
 * outviewRatio thresholds to decide whether a crossing should start or pause playback. A response
 * with an image makes the instance an image ad instead.
 */
package com.jalreza.nativead.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.jalreza.common.Log;
import com.jalreza.common.Network;
import com.jalreza.common.StringUtil;
import com.jalreza.nativead.AdstirNativeAdResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class AdstirNativeVideo {

    private final int spotNo;
    private final String mediaId;

    private String clickThroughUrl;
    private String[] clickTrackingUrls;
    private ArrayList<Icon> icons = new ArrayList<Icon>();
    private int duration;
    private AdstirMediaEventList mediaEvents;
    private AdstirNativeMedia[] medias;
    private AdstirNativeMedia media;

    private String mediaFile;
    private MediaPlayer mediaPlayer;
    private String errorUrl;
    private ReplaceImage replaceImage;
    private Endcard endcard;
    private boolean isAutoRepeat = true;
    /**
     * The setters for repeatWait, volumeRatio, inviewRatio and outviewRatio ignore out-of-range
     * values, so these defaults stay until a valid value is set.
     */
    private int repeatWait = 5;
    private boolean soundSetting = false;
    private float volumeRatio = 1f;
    private boolean autoPlay = true;
    private float inviewRatio = 0.5f;
    private float outviewRatio = 0;
    /**
     * Only setCurrentInviewRatio and resetPreviousInviewRatio change this pair, and both keep them
     * within 0 to 1.
     */
    private float currentInviewRatio = 0;
    private float previousInviewRatio = 0;
    private State currentState = State.INIT;

    public enum State {
        INIT,IDLE,PREPARING,PREPARED,PLAYING,PAUSED,REPLACEIMAGE,ENDCARD;
    }

    public AdstirNativeVideo(String mediaId, int spotNo) {
        this.mediaId = mediaId;
        this.spotNo = spotNo;
    }

    private String altImage;
    private AdstirNativeAdResponse nativeAdResponse;

    public AdstirNativeVideo(String mediaId, int spotNo, AdstirNativeAdResponse nativeAdResponse) {
        this.mediaId = mediaId;
        this.spotNo = spotNo;
        this.nativeAdResponse = nativeAdResponse;

        altImage = nativeAdResponse.getImage();
    }

    /**
     * Returns null exactly when isVideoAd is true; otherwise a view that loads altImage and
     * forwards its clicks to the response's click().
     */
    public ImageViewAsync createImageView(Context context) {
        if (StringUtil.isEmpty(altImage)) {
            return null;
        } else {
            ImageViewAsync img = new ImageViewAsync(context, this.altImage);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nativeAdResponse != null) {
                        nativeAdResponse.click();
                    }
                }
            });

            return img;
        }
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public String[] getClickTrackingUrl() {
        return this.clickTrackingUrls;
    }

    public float getCurrentInviewRatio() {
        return currentInviewRatio;
    }

    public State getCurrentState() {
        return currentState;
    }

    public int getDuration() {
        return duration;
    }

    public Endcard getEndcard() {
        return endcard;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public ArrayList<Icon> getIcons() {
        return icons;
    }

    public AdstirNativeMedia getMedia() {
        return media;
    }

    public AdstirMediaEventList getMediaEvents() {
        return mediaEvents;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public AdstirNativeMedia[] getMedias() {
        return medias;
    }

    public int getRepeatWait() {
        return repeatWait;
    }

    public ReplaceImage getReplaceImage() {
        return replaceImage;
    }

    public int getSpotNo() {
        return this.spotNo;
    }

    public float getVolumeRatio() {
        return volumeRatio;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isAutoRepeat() {
        return isAutoRepeat;
    }

    public boolean isSoundSetting() {
        return soundSetting;
    }

    /**
     * True when altImage is empty; the two-argument constructor never assigns altImage.
     */
    public boolean isVideoAd() {
        return StringUtil.isEmpty(this.altImage);
    }

    /**
     * Setting previous to 0 makes the current ratio count as a fresh rise; e.g. with current at 1,
     * auto play on and not PLAYING, shouldInviewPlay then returns true.
     */
    public void resetPreviousInviewRatio() {
        previousInviewRatio = 0.0f;
    }

    /**
     * With several candidates it groups indices by pixel area, keeps the largest-area group on
     * wifi and the smallest otherwise, then picks the one whose log(height/width) is nearest the
     * target. A single candidate is used as is, and an empty array sets media to null.
     */
    public AdstirNativeMedia selectVideo(Context context, double containerVideoRatio) {
        if (medias.length == 1) {
            media = medias[0];
        } else if (medias.length > 1) {
            // リソース取得
            Size size = new Size();
            for (int i = 0; i < medias.length; i++) {
                int area = medias[i].getWidth() * medias[i].getHeight();
                size.put(area, i);
            }

            // Wi-Fi接続なら大きく、モバイル接続なら小さい
            String connectedNetwork = Network.getNetworkEnvName(context);
            // Keys are sorted, so lastKey is the largest area and firstKey the smallest; e.g.
            // areas 921600 (1280x720) and 230400 (640x360) pick the 1280x720 entries on wifi.
            ArrayList<Integer> key = (ArrayList<Integer>) (connectedNetwork.equals("wifi") ? size.get(size.lastKey()) : size.get(size.firstKey()));

            int mediaCount = key.size();
            AdstirNativeMedia[] foundMedia = new AdstirNativeMedia[mediaCount];
            for (int i = 0; i < key.size(); i++) {
                foundMedia[i] = this.medias[key.get(i)];
            }

            // 最適なアスペクト比の探索
            HashMap<Integer, Integer> ratioDiff = new HashMap<Integer, Integer>();
            for (int i = 0; i < mediaCount; i++) {
                // For 1280x720, log(0.5625) ≈ -0.5753641, giving key -5753641; media with the same
                // truncated key overwrite each other, so the later index wins.
                ratioDiff.put((int) (Math.log((float) foundMedia[i].getHeight() / (float) foundMedia[i].getWidth()) * 10000000), i);
            }

            // The target is containerVideoRatio scaled by 10000000 with no log applied, so it
            // matches the keys' scale only when the caller passes log(height/width) of the
            // container.
            int nearestKey = nearestPrime(ratioDiff, (int) (containerVideoRatio * 10000000));
            media = foundMedia[nearestKey];
        } else {
            media = null;
        }
        return media;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAutoRepeat(boolean isAutoRepeat) {
        this.isAutoRepeat = isAutoRepeat;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public void setClickTrackingUrls(String[] clickTrackingUrls) {
        this.clickTrackingUrls = clickTrackingUrls;
    }

    /**
     * Out-of-range values are dropped without shifting current into previous, so the last valid
     * pair stays in force.
     */
    public void setCurrentInviewRatio(float currentInviewRatio) {
        if (currentInviewRatio >= 0 && currentInviewRatio <= 1) {
            previousInviewRatio = this.currentInviewRatio;
            this.currentInviewRatio = currentInviewRatio;
        }
    }

    public void setCurrentState(State currentState) {
        this.currentState = currentState;
    }

    public void setDuration(int duration) {
        if (duration >= 0) {
            this.duration = duration;
        }
    }

    public void setEndcard(Endcard endcard) {
        this.endcard = endcard;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public void setIcons(ArrayList<Icon> icons) {
        this.icons = icons;
    }

    /**
     * Values outside 0 to 1 are ignored and the old threshold is kept; setOutviewRatio follows the
     * same rule.
     */
    public void setInviewRatio(float inviewRatio) {
        if (inviewRatio > 1 || inviewRatio < 0) {
        } else {
            this.inviewRatio = inviewRatio;
        }
    }

    /**
     * updateBelongs runs here so the list's has() reflects the events passed in.
     */
    public void setMediaEvents(AdstirMediaEventList mediaEvents) {
        this.mediaEvents = mediaEvents;
        mediaEvents.updateBelongs();
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    /**
     * Only a null argument releases the held player; passing another player replaces the reference
     * without releasing the old one.
     */
    public void setMediaPlayer(MediaPlayer newMediaPlayer) {
        if (newMediaPlayer == null && this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = newMediaPlayer;
    }

    public void setMedias(AdstirNativeMedia[] medias) {
        this.medias = medias;
    }

    public void setOutviewRatio(float outviewRatio) {
        if (outviewRatio > 1 || outviewRatio < 0) {
        } else {
            this.outviewRatio = outviewRatio;
        }
    }

    public void setRepeatWait(int repeatWait) {
        if (repeatWait >= 0) {
            this.repeatWait = repeatWait;
        }
    }

    public void setReplaceImage(ReplaceImage replaceImage) {
        this.replaceImage = replaceImage;
    }

    public void setSoundSetting(boolean soundSetting) {
        this.soundSetting = soundSetting;
    }

    /**
     * An invalid value is logged and the current value, 1 unless changed before, is kept.
     */
    public void setVolumeRatio(float volumeRatio) {
        if (volumeRatio >= 0 && volumeRatio <= 1) {
            this.volumeRatio = volumeRatio;
        } else {
            Log.e("volumeRatio is invalid : " + volumeRatio + ". using default value.");
        }
    }

    /**
     * Fires only on a rise: e.g. with inviewRatio 0.5, going from 0.25 to 0.5 returns true through
     * the threshold check, while 0.5 to 0.5 returns false because previous is not below current.
     */
    public boolean shouldInviewPlay() {
        // inviewPlay設定されていなかったらそのまま返す
        if (!autoPlay) {
            return false;
        }

        // 再生中には関与しない
        if (currentState == State.PLAYING) {
            return false;
        }

        // あがっていない場合何もしない
        if (previousInviewRatio >= currentInviewRatio) {
            return false;
        }

        // 100%の場合
        if (currentInviewRatio >= 1) {
            return true;
        }

        // 閾値の場合
        // 0 -> 1, 0 -> 0.5, 0.25 -> 0.5, 0.5 -> 0.75
        if (previousInviewRatio <= inviewRatio && inviewRatio <= currentInviewRatio) {
            return true;
        }

        // play_between < 0%の場合 // play_between >= 0%を含める
        // 0 -> -0.25, 0 -> 0
        if (previousInviewRatio < outviewRatio && outviewRatio <= currentInviewRatio) {
            return true;
        }

        return false;
    }

    /**
     * Fires only on a drop while PLAYING: e.g. with inviewRatio 0.5, going from 0.75 to 0.5
     * returns true, and any drop to 0 returns true whatever the thresholds.
     */
    public boolean shouldInviewStop() {
        // あがっている時は何もしない
        if (currentInviewRatio >= previousInviewRatio) {
            return false;
        }

        // play_betweenの設定をしてないときは何もしない
        if (!autoPlay) {
            return false;
        }

        // 再生中以外関与しない
        if (currentState != State.PLAYING) {
            return false;
        }

        // pause_between >=0のときの処理
        // 0 < -0.1, 0 < 0
        if (currentInviewRatio <= 0) {
            return true;
        }

        // pause_between <= 100%の場合
        // 0.75 >= 0.5, 0.75 >-2
        if (previousInviewRatio >= inviewRatio && inviewRatio >= currentInviewRatio) {
            return true;
        }

        // pause_between < 0の場合
        // 0 >= -0.25, 0 >= 0
        if (previousInviewRatio >= outviewRatio && outviewRatio >= currentInviewRatio) {
            return true;
        }

        return false;
    }

    /**
     * floor and ceiling return null when no key lies on that side, and unboxing null into int
     * throws NullPointerException, which falls back to the first or last key. Ties go to the lower
     * key; e.g. keys -5753641 and 0 with target -2000000 give distances 3753641 and 2000000, so
     * the index stored under 0 is returned.
     */
    private static int nearestPrime(HashMap<Integer, Integer> raitio, int key) {
        Set<Integer> keys = raitio.keySet();
        TreeSet<Integer> keySet = new TreeSet<Integer>(keys);

        int r1 = 0;
        try {
            r1 = keySet.floor(key);
        } catch (NullPointerException e) {
            r1 = keySet.first();
        }

        int r2 = 0;
        try {
            r2 = keySet.ceiling(key);
        } catch (NullPointerException e) {
            r2 = keySet.last();
        }

        if (Math.abs(r1 - key) > Math.abs(r2 - key)) {
            return raitio.get(r2);
        } else {
            return raitio.get(r1);
        }
    }

    /**
     * Maps an area to every media index that has it, in insertion order, so equal-area candidates
     * are all kept rather than overwritten.
     */
    public class Size extends TreeMap<Integer, ArrayList<Integer>> {

        private Size() {
        }

        public ArrayList<Integer> put(Integer key, Integer value) {
            ArrayList<Integer> values = null;
            if (this.get(key) == null) {
                values = new ArrayList<Integer>();
            } else {
                values = this.get(key);
            }
            values.add(value);
            // Returns the list previously stored under key, which is the same list object when the
            // key already existed.
            return super.put(key, values);
        }
    }
}
