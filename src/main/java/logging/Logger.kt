/*
 * Wraps logcat with one fixed tag; e puts the level in brackets before the message, so e(3, "x",
 * null) logs "[3] x".
 */
package logging

import android.util.Log

/**
 * The nend code's log helper: messages go to logcat under the tag "nend"; an error carries the
 * nend log level it was raised at.
 */
object Logger {
    private const val TAG = "nend"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(level: Int, message: String, cause: Throwable?) {
        Log.e(TAG, "[$level] $message", cause)
    }
}
