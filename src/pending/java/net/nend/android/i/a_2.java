package net.nend.android.i;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Represents interstitial ad response model for ad server.
 */
public class a_2 extends d_2 {
    /**
     * The skip offset of the ad.
     */
    public final int M;

    /**
     * Creates an instance from an ad server response.
     *
     * @param response A response object which create this.
     */
    public a_2(JSONObject response) {
        super(response);
        try {
            // Continues if either "adInfo" or "interstitial" is present, and fails with error 605
            // only when both are absent or JSON null.
            if (response.isNull("adInfo") && response.isNull("interstitial")) {
                throw new net.nend.android.b.a_2(605, "Invalid Request.");
            }
            switch (u) {
                case VAST:
                    M = t.defaultSkipOffset;
                    break;
                case MRAID:
                    // MRAID needs an "interstitial" object with an integer "skipOffset". A missing
                    // one throws a JSONException, which passes through unchanged.
                    M = response.getJSONObject("interstitial").getInt("skipOffset");
                    break;
                default:
                    M = 0;
            }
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
        super.writeToParcel(dest, flags);
        // Must write in the same order the Parcel constructor reads: superclass fields first, then
        // M.
        dest.writeInt(this.M);
    }

    /**
     * Create an empty instance.
     */
    public a_2() {
        M = 0;
    }

    public a_2(Parcel in) {
        super(in);
        this.M = in.readInt();
    }

    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        public a_2 createFromParcel(Parcel source) {
            return new a_2(source);
        }

        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is rethrown as it is. The return
        // type lets callers write "throw rethrow(...)", which keeps final fields definitely
        // assigned.
        throw (T) thrown;
    }
}
