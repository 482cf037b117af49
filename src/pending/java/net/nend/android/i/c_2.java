package net.nend.android.i;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents reward ad response model for ad server.
 */
public class c_2 extends d_2 {
    /**
     * A currency name.
     */
    public final String M;
    /**
     * An amount of currency.
     */
    public final int N;

    /**
     * Creates an instance from an ad server response.
     *
     * @param response A response object which create this.
     */
    public c_2(JSONObject response) {
        super(response);
        try {
            // A missing "reward", "currName" or "currAmount", or a non-integer amount, becomes
            // error 605. Other throwables pass through unchanged.
            try {
                JSONObject reward = response.getJSONObject("reward");
                M = reward.getString("currName");
                N = reward.getInt("currAmount");
            } catch (JSONException e) {
                throw new net.nend.android.b.a_2(605, "Invalid Request.");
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
        // Superclass fields are written first, then M and N. The Parcel constructor reads them in
        // the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.M);
        dest.writeInt(this.N);
    }

    public c_2(Parcel in) {
        super(in);
        this.M = in.readString();
        this.N = in.readInt();
    }

    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {
        public c_2 createFromParcel(Parcel source) {
            return new c_2(source);
        }

        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
