/*
 * Sends debug and error lines to logcat under one fixed tag, built from either a message or a
 * Throwable.
 */
package com.jalreza.common;

/**
 * The adstir code's log helper: messages and exceptions go to logcat under the tag "Adstir".
 */
public final class Log {
    private static final String TAG = "Adstir";

    private Log() {}

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null", so a string is always passed
        // on.
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void d(Throwable e) {
        // For a Throwable the text is its getMessage, possibly "null", and the Throwable itself is
        // passed along so logcat shows its stack trace.
        android.util.Log.d(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable e) {
        android.util.Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
