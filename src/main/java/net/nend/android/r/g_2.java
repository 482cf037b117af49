/*
 * Exception keeping an action in a and a text in b; the one-argument form fills b with a fixed
 * message but leaves getMessage null.
 */
package net.nend.android.r;

import org.json.JSONException;

/**
 * Exception for a resize action that is not supported.
 */
public class g_2 extends Exception {

    public final String a;
    public final String b;

    public g_2(String action) {
        this.a = action;
        this.b = "mraid.resize() is not supported on nendSDK Fullscreen type MRAID.";
    }

    public g_2(String action, String message, JSONException e) {
        super(message, e);
        this.a = action;
        this.b = message;
    }
}
