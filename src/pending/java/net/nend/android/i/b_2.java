package net.nend.android.i;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import markup.AdMarkup;

/**
 * Represents native video ad response model for ad server.
 */
public class b_2 extends net.nend.android.e.a_2 {
    /**
     * The acquired id.
     */
    public final int v;
    /**
     * A logo image url.
     */
    public final String w;
    /**
     * The tracking url taken from the markup.
     */
    public final String x;
    /**
     * The impression url taken from the markup.
     */
    public final String y;
    /**
     * The view url taken from the markup.
     */
    public final String z;
    /**
     * A user rating, or -1 when absent.
     */
    public final float A;
    /**
     * A count of user ratings, or -1 when absent.
     */
    public final int B;

    /**
     * Creates an instance from an ad server response.
     *
     * @param response A response object which create this.
     */
    public b_2(JSONObject response) {
        super(response);
        try {
            // Only VAST markup is accepted. Any other type fails with error 605.
            if (u != AdMarkup.AdMarkupType.VAST) {
                throw new net.nend.android.b.a_2(605, "Not support MRAID ad type for Native Video Ad...");
            }
            // All three markup urls must be non-empty, because they are copied into x, y and z
            // below.
            if (TextUtils.isEmpty(t.impressionUrl) || TextUtils.isEmpty(t.trackingUrl) || TextUtils.isEmpty(t.viewUrl)) {
                throw new net.nend.android.b.a_2(605, "Missing required element for Native Video Ad...");
            }
            // isNull is true both for a missing key and for a JSON null, and either one fails
            // here.
            if (response.isNull("acquiredId")) {
                throw new net.nend.android.b.a_2(605, "Invalid Request.");
            }
            v = response.getInt("acquiredId");
            JSONObject adInfo = response.getJSONObject("adInfo");
            // "adInfo" and its "logoImageUrl" are required. getString throws when either is
            // missing.
            w = adInfo.getString("logoImageUrl");
            // A missing or null rating becomes -1, so a real rating of 0 can still be told apart.
            // The rating count below follows the same rule.
            if (!adInfo.isNull("userRating")) {
                A = (float) adInfo.getDouble("userRating");
            } else {
                A = -1;
            }
            if (!adInfo.isNull("userRatingCount")) {
                B = adInfo.getInt("userRatingCount");
            } else {
                B = -1;
            }
            x = t.trackingUrl;
            y = t.impressionUrl;
            z = t.viewUrl;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly: superclass fields, then v, w, x, y,
        // z, A, B.
        super.writeToParcel(dest, flags);
        dest.writeInt(v);
        dest.writeString(w);
        dest.writeString(x);
        dest.writeString(y);
        dest.writeString(z);
        dest.writeFloat(A);
        dest.writeInt(B);
    }

    /**
     * Create an empty instance.
     */
    public b_2() {
        // The empty instance uses 0 for A and B, not the -1 that marks a missing value.
        v = 0;
        w = null;
        x = null;
        y = null;
        z = null;
        A = 0;
        B = 0;
    }

    public b_2(Parcel in) {
        super(in);
        this.v = in.readInt();
        this.w = in.readString();
        this.x = in.readString();
        this.y = in.readString();
        this.z = in.readString();
        this.A = in.readFloat();
        this.B = in.readInt();
    }

    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        public b_2 createFromParcel(Parcel source) {
            return new b_2(source);
        }

        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
