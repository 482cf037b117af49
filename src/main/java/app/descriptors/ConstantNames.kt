/*
 * Maps small integer codes, starting at 1, to fixed name strings, signs and flags, and adds a few
 * string and map helpers. There are two lookup styles: some functions throw NullPointerException
 * for any code outside their table, and others return the text "null". Int.lowercase goes through
 * errorCode, so it throws for the same codes. ConstantNames exposes three of the functions as
 * static methods.
 */
package app.descriptors

import android.util.Log
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Produces 1 through 12, which is exactly the range both action-name tables accept.
 */
fun _values(): IntArray = IntArray(12) { it + 1 }
fun _eightValues(): IntArray = IntArray(8) { it + 1 }
/**
 * Only codes 1..7 work: 3 gives internal_server_error, while 0 or 8 throws inside errorCode before
 * any lowercasing. Locale.US keeps the result the same whatever the device locale is.
 */
fun Int.lowercase(): String = errorCode().lowercase(Locale.US)
/**
 * String concatenation renders a null obj as the text null.
 */
fun String.concatWithObject(obj: Any?): String = this + obj
fun String.concatThree(a: String, b: String): String = this + a + b
/**
 * The builder keeps the appended throwable text and separator; the returned String is a snapshot
 * of the whole buffer.
 */
fun StringBuilder.appendThrowable(t: Throwable, sep: Char): String { this.append(t); this.append(sep); return this.toString() }
fun String.concatToBuilder(other: String): StringBuilder = StringBuilder().append(this).append(other)
/**
 * Copies into a fresh HashMap before wrapping, so later changes to the receiver do not show
 * through the returned view.
 */
fun <K, V> HashMap<K, V>.unmodifiableCopy(): Map<K, V> = Collections.unmodifiableMap(HashMap(this))
// The receiver is the initial capacity of the message builder.
fun Int.logWarning(prefix: String, suffix: Int, tag: String): Unit { Log.w(tag, StringBuilder(this).append(prefix).append(suffix).toString()) }

/**
 * Code 2 gives the first name and 1 the second; any other code throws NullPointerException.
 */
fun Int.loaderName(): String = when (this) {
    2 -> "NativeAdLoader"
    1 -> "NativeVideoAdLoader"
    else -> throw NullPointerException()
}

fun Int.loaderLabel(): String = when (this) {
    2 -> "NativeAdLoader"
    1 -> "NativeVideoAdLoader"
    else -> throw NullPointerException()
}

fun Int.unityClientName(): String = when (this) {
    2 -> "NendUnityNativeAdClient"
    1 -> "NativeVideoAdLoader"
    else -> throw NullPointerException()
}

/**
 * Turns code 1 into +1 and code 2 into -1 so it can be used as a multiplier.
 */
fun Int.directionSign(): Int = when (this) {
    1 -> 1
    2 -> -1
    else -> throw NullPointerException()
}

fun Int.isEnabledForMode(): Boolean = when (this) {
    1 -> false
    2 -> true
    3 -> false
    4 -> true
    else -> throw NullPointerException()
}

/**
 * Read together with isEnabledForMode, codes 1 to 4 cover all four combinations of the two flags,
 * e.g. 3 is secondary but not enabled.
 */
fun Int.isSecondaryForMode(): Boolean = when (this) {
    1 -> false
    2 -> false
    3 -> true
    4 -> true
    else -> throw NullPointerException()
}

/**
 * Holds the same table as mraidActionName but throws for unknown codes instead of returning text.
 */
fun Int.mraidActionNameStrict(): String = when (this) {
    1 -> "MRAID_OPEN"
    2 -> "MRAID_CLOSE"
    3 -> "MRAID_EXPAND"
    4 -> "MRAID_RESIZE"
    5 -> "MRAID_SET_ORIENTATION_PROPERTIES"
    6 -> "MRAID_PLAY_VIDEO"
    7 -> "MRAID_USE_CUSTOM_CLOSE"
    8 -> "VIDEO_RECT"
    9 -> "CLICK_AD"
    10 -> "CLICK_INFORMATION"
    11 -> "CLICK_CLOSE"
    12 -> "VIEW_SOURCE"
    else -> throw NullPointerException()
}

fun Int.errorCode(): String = when (this) {
    1 -> "READ_EPISODE_FAILED"
    2 -> "COIN_SHORTAGE_ERROR"
    3 -> "INTERNAL_SERVER_ERROR"
    4 -> "RECORD_NOT_FOUND"
    5 -> "NICKNAME_MAX_LENGTH_OVER"
    6 -> "NICKNAME_IS_BLANK"
    7 -> "USER_IS_FROZEN"
    else -> throw NullPointerException()
}

fun Int.videoEventName(): String = when (this) {
    1 -> "PAUSE"
    2 -> "SKIP"
    3 -> "COMPLETE"
    4 -> "PROGRESS"
    else -> throw NullPointerException()
}

/**
 * For unknown codes such as 0 or 13 this returns the four-letter string null, not a Kotlin null.
 */
fun Int.mraidActionName(): String = when (this) {
    1 -> "MRAID_OPEN"
    2 -> "MRAID_CLOSE"
    3 -> "MRAID_EXPAND"
    4 -> "MRAID_RESIZE"
    5 -> "MRAID_SET_ORIENTATION_PROPERTIES"
    6 -> "MRAID_PLAY_VIDEO"
    7 -> "MRAID_USE_CUSTOM_CLOSE"
    8 -> "VIDEO_RECT"
    9 -> "CLICK_AD"
    10 -> "CLICK_INFORMATION"
    11 -> "CLICK_CLOSE"
    12 -> "VIEW_SOURCE"
    else -> "null"
}

fun Int.easingName(): String = when (this) {
    1 -> "EXPONENTIAL"
    2 -> "LINEAR"
    else -> "null"
}

fun Int.partName(): String = when (this) {
    1 -> "HEADER"
    2 -> "BODY"
    else -> "null"
}

fun Int.protocolName(): String = when (this) {
    1 -> "TLS"
    2 -> "PLAINTEXT"
    else -> "null"
}

fun Int.axisName(): String = when (this) {
    1 -> "INVARIANT"
    2 -> "IN"
    3 -> "OUT"
    else -> "null"
}

/**
 * Static entry points under the names the Java and Kotlin callers use.
 */
object ConstantNames {
    @JvmStatic
    fun concatWithObject(s: String, obj: Any?): String = s.concatWithObject(obj)

    @JvmStatic
    fun errorCodeLowercase(value: Int): String = value.lowercase()

    @JvmStatic
    fun mraidActionNameStrict(value: Int): String = value.mraidActionNameStrict()
}
