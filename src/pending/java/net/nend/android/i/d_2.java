package net.nend.android.i;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.EventLogger;
import markup.AdMarkup;

/**
 * Represents response model for ad server.
 */
public abstract class d_2 extends net.nend.android.e.a_2 {
    /**
     * The file url taken from the markup.
     */
    public final String y;
    /**
     * A value derived from the source url.
     */
    public final String A;
    /**
     * Urls of assets; empty when file caching is disabled.
     */
    public final String[] w;
    public String C;
    public String K;
    /**
     * A path set through {@link #a(String, String)} for playable html ads.
     */
    public String L;
    /**
     * Playable html taken from the "adm" element; empty for other ads.
     */
    public final String x;
    /**
     * The source url taken from the markup.
     */
    public String z;
    /**
     * Whether file caching is disabled.
     */
    public final boolean v;
    /**
     * A HTML used while the video plays; empty when absent.
     */
    public String B;

    /**
     * Creates an instance from an ad server response.
     *
     * @param response A response object which create this.
     */
    public d_2(JSONObject response) {
        super(response);
        try {
            // A missing or null "disableFileCache" counts as false.
            v = response.isNull("disableFileCache") ? false : response.getBoolean("disableFileCache");
            // Playable MRAID ads take x from "adm" and must pass e(). They return early with empty
            // y, A and w, and leave z and B null.
            if (u == AdMarkup.AdMarkupType.MRAID) {
                this.x = response.getString("adm");
                if (e()) {
                    y = "";
                    A = "";
                    w = new String[0];
                    return;
                } else {
                    throw new net.nend.android.b.a_2(605, "Not found playable html...");
                }
            }
            // Non-MRAID ads need both urls. Otherwise they fail with error 15 and the markup's own
            // message.
            if (TextUtils.isEmpty(t.sourceUrl) || TextUtils.isEmpty(t.fileUrl)) {
                throw new net.nend.android.b.c_2(15, t.errorMessage);
            }
            this.x = "";
            this.y = t.fileUrl;
            this.z = t.sourceUrl;
            // A is derived from z, so it is set only after z is assigned.
            this.A = EventLogger.hashUrl(z);
            B = response.isNull("htmlOnPlaying") ? "" : response.getString("htmlOnPlaying");
            // Assets are read only while caching is enabled. In every other case w is an empty
            // array, never null.
            if (!response.isNull("assets") && !v) {
                JSONArray urls = response.getJSONArray("assets");
                w = new String[urls.length()];
                for (int i = 0; i < w.length; i++) {
                    w[i] = urls.getString(i);
                }
            } else {
                w = new String[0];
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // z and B are not written, so an unparceled instance has them null. Keep this order in
        // step with the Parcel constructor.
        dest.writeString(this.y);
        dest.writeString(this.A);
        dest.writeStringArray(this.w);
        dest.writeString(this.C);
        dest.writeString(this.K);
        dest.writeString(this.L);
        dest.writeString(this.x);
        // Parcel.writeBoolean exists only from API 29. Older versions store 1 or 0 as an int, and
        // the reader takes the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(v);
        } else {
            dest.writeInt(v ? 1 : 0);
        }
    }

    /**
     * Create an empty instance.
     */
    public d_2() {
        v = false;
        x = "";
        y = "";
        A = "";
        L = "";
        w = new String[0];
    }

    public d_2(Parcel in) {
        super(in);
        this.y = in.readString();
        this.A = in.readString();
        this.w = in.createStringArray();
        this.C = in.readString();
        this.K = in.readString();
        this.L = in.readString();
        this.x = in.readString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.v = in.readBoolean();
        } else {
            this.v = in.readInt() == 1;
        }
    }

    public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
        public d_2 createFromParcel(Parcel source) {
            // d_2 is abstract, so this creator builds nothing. Each subclass declares its own
            // CREATOR.
            return null;
        }

        public d_2[] newArray(int size) {
            return null;
        }
    };

    @Override
    public final boolean b() {
        // Playable ads validate the html url in x, and all other ads validate s.
        return e() ? c(x) : c(s);
    }

    @Override
    public final void a(String mraidPath, String htmlPath) {
        // L is recorded only for playable ads. The superclass receives both paths in every case.
        if (e()) {
            this.L = htmlPath;
        }
        super.a(mraidPath, htmlPath);
    }

    @Override
    public final boolean e() {
        // An ad counts as playable only when x is non-empty, URLUtil accepts x as a url, and the
        // superclass check also holds.
        return !TextUtils.isEmpty(x) && URLUtil.isValidUrl(x) && super.e();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
