/*
 * Holds one ad's fields, built from a JSON ad response, restored from a Parcel, or created empty
 * by the no-argument constructor. The JSON constructor reads the ad type first; VAST ads get their
 * texts and URLs from the parsed "adm" markup, while MRAID ads only take an opt-out URL. Local
 * file paths are set afterwards through setFilePaths, and isValid joins the file existence check,
 * the type check and an age limit counted from expiryTime. writeToParcel and the Parcel
 * constructor must keep the same field order, with adType written and read last as a string.
 */
package net.nend.android.ad;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;

import net.nend.android.error.AdParseException;

import org.json.JSONException;
import org.json.JSONObject;

import parser.AdMarkup;

public class VideoAd implements Parcelable {

    // fields that are always required
    public final String adId;
    /**
     * VAST is the default type, and the Parcel constructor also falls back to it when the stored
     * type cannot be parsed.
     */
    public AdMarkup.AdMarkupType adType = AdMarkup.AdMarkupType.VAST;

    // ad details
    public AdMarkup markup = null;
    public final String title;
    public final int orientation;
    public final String appName;
    public final int duration;
    public final String optOutUrl;
    public String videoPath;
    public String mraidPath;
    public final long expiryTime;

    // call-to-action text and URLs
    public final String ctaButtonText;
    public final String clickUrl;
    public final String trackingUrl;
    public final String impressionUrl;
    public final String viewUrl;
    public final String endCardUrl;
    public final String webUrl;
    public final String privacyUrl;
    public final String resourceUrl;
    public final String iconUrl;

    /**
     * mraidPath is kept only for VAST and MRAID ads; for other types the earlier value stays.
     */
    public void setFilePaths(String videoPath, String mraidPath) {
        this.videoPath = videoPath;
        if (adType == AdMarkup.AdMarkupType.VAST || isMraid()) {
            this.mraidPath = mraidPath;
        }
    }

    /**
     * Checks the currently stored videoPath and mraidPath through filesExist.
     */
    public boolean isFileReady() {
        return filesExist(mraidPath);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset path counts as ready; only a
     * non-empty path whose file is missing gives false. Example: videoPath null and mraidPath
     * naming a deleted file returns false, while both null returns true.
     */
    public final boolean filesExist(String mraidPath) {
        for (String path : Arrays.asList(videoPath, mraidPath)) {
            if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isValid() {
        // The JSON constructor stores its creation time in expiryTime, so the ad stays valid for
        // under 259,200,000 ms (three days). With Long.MAX_VALUE from the no-argument constructor
        // the difference is negative and the age check always passes.
        return isFileReady()
                && (adType == AdMarkup.AdMarkupType.VAST || isMraid())
                && (System.currentTimeMillis() - expiryTime) < 1000L * 60 * 60 * 24 * 3;
    }

    public boolean isMraid() {
        return adType == AdMarkup.AdMarkupType.MRAID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(title);
        dest.writeInt(orientation);
        dest.writeString(this.appName);
        dest.writeInt(duration);
        dest.writeString(videoPath);
        dest.writeString(mraidPath);
        dest.writeLong(expiryTime);
        dest.writeString(ctaButtonText);
        dest.writeString(optOutUrl);
        dest.writeString(clickUrl);
        dest.writeString(trackingUrl);
        dest.writeString(impressionUrl);
        dest.writeString(viewUrl);
        dest.writeString(endCardUrl);
        dest.writeString(webUrl);
        dest.writeString(privacyUrl);
        dest.writeString(resourceUrl);
        dest.writeString(iconUrl);
        // adType goes last as its string form; the Parcel constructor reads it last and parses it
        // back.
        dest.writeString(adType.toString());
    }

    /**
     * The keys "id", "adType" and "orientation" are required; a missing one makes getString or
     * getInt throw JSONException. parseType can also throw JSONException for an unknown type.
     */
    public VideoAd(JSONObject jsonObject) throws JSONException, AdParseException {
        // caution: AdParseException might happen
        adId = jsonObject.getString("id");
        adType = AdMarkup.parseType(jsonObject.getString("adType"));
        expiryTime = System.currentTimeMillis();
        orientation = jsonObject.getInt("orientation");
        switch (adType) {
            case VAST:
                markup = new AdMarkup(jsonObject.getString("adm"));
                // Any markup result code other than 1 ends construction with the code and the
                // markup's click URL.
                if (markup.result.code != 1) {
                    throw new AdParseException(markup.result.code, markup.clickUrl);
                }
                appName = markup.appName;
                title = markup.title;
                // Both branches give markup.duration, so -1 is copied unchanged.
                duration = markup.duration == -1 ? -1 : markup.duration;
                // isNull is true both when "adInfo" is absent and when it holds JSON null; either
                // case leaves the button text empty.
                if (jsonObject.isNull("adInfo")) {
                    ctaButtonText = "";
                } else {
                    ctaButtonText = jsonObject.getJSONObject("adInfo").getString("ctaButtonText");
                }
                optOutUrl = markup.optOutUrl;
                clickUrl = markup.clickUrl;
                trackingUrl = markup.trackingUrl;
                impressionUrl = markup.impressionUrl;
                viewUrl = markup.viewUrl;
                endCardUrl = markup.endCardUrl;
                webUrl = markup.webUrl;
                privacyUrl = markup.privacyUrl;
                resourceUrl = markup.resourceUrl;
                iconUrl = markup.iconUrl;
                break;
            case MRAID:
                appName = title = "";
                duration = 0;
                // MRAID ads need a "privacy" object holding "optoutUrl", or getJSONObject or
                // getString throws JSONException.
                optOutUrl = jsonObject.getJSONObject("privacy").getString("optoutUrl");
                ctaButtonText = clickUrl = trackingUrl = impressionUrl = viewUrl = endCardUrl = webUrl = privacyUrl = resourceUrl = iconUrl = "";
                break;
            // Other types keep markup null and every text field empty.
            default:
                appName = title = "";
                duration = 0;
                ctaButtonText = optOutUrl = clickUrl = trackingUrl = impressionUrl = viewUrl = endCardUrl = webUrl = privacyUrl = resourceUrl = iconUrl = "";
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a change to either method must be made
     * in both.
     */
    public VideoAd(Parcel in) {
        adId = in.readString();
        title = in.readString();
        orientation = in.readInt();
        appName = in.readString();
        duration = in.readInt();
        videoPath = in.readString();
        mraidPath = in.readString();
        expiryTime = in.readLong();

        ctaButtonText = in.readString();
        optOutUrl = in.readString();
        clickUrl = in.readString();
        trackingUrl = in.readString();
        impressionUrl = in.readString();
        viewUrl = in.readString();
        endCardUrl = in.readString();
        webUrl = in.readString();
        privacyUrl = in.readString();
        resourceUrl = in.readString();
        iconUrl = in.readString();

        // Type may be invalid
        try {
            // A type string that parseType rejects falls back to VAST.
            adType = AdMarkup.parseType(in.readString());
        } catch (JSONException e) {
            adType = AdMarkup.AdMarkupType.VAST;
        }
    }

    public static final Parcelable.Creator<VideoAd> CREATOR = new Parcelable.Creator<VideoAd>() {
        public VideoAd createFromParcel(Parcel in) {
            return new VideoAd(in);
        }

        public VideoAd[] newArray(int size) {
            return new VideoAd[size];
        }
    };

    /**
     * Every string is empty, the paths stay null and adType stays VAST, so filesExist passes, the
     * age check passes through Long.MAX_VALUE, and isValid returns true for this instance.
     */
    public VideoAd() {
        adId = "";
        orientation = 0;
        expiryTime = Long.MAX_VALUE;
        appName = title = "";
        duration = 0;
        optOutUrl = "";
        ctaButtonText = clickUrl = trackingUrl = impressionUrl = viewUrl = endCardUrl = webUrl = privacyUrl = resourceUrl = iconUrl = "";
    }

}
