/*
 * Top-level helpers turn 1-based ordinal integers into names or numeric codes, alongside small
 * string, builder and map helpers. Unknown ordinals fail in one of two ways: tables ending in a
 * throw raise NullPointerException, while tables ending in "null" return that four-letter string,
 * so callers must know which kind they call.
 */
package app.media.util

import bindings.ClassBinding
import flags.Flags
import java.util.HashMap
import java.util.Locale

/**
 * Uses Locale.US so the result is lowercased the same way on every device; 4 gives "ticket_coin",
 * and 0 throws from rewardType.
 */
fun rewardTypeLowerName(rewardType: Int) = rewardType.rewardType().lowercase(Locale.US)

/**
 * Ordinals 1 to 4 map to the ordinal plus two, so 3 gives 5; 5 gives Int.MAX_VALUE.
 */
fun Int.toMaxIntValue(): Int =
    when (this) {
        1 -> 3
        2 -> 4
        3 -> 5
        4 -> 6
        5 -> Int.MAX_VALUE
        else -> throw NullPointerException()
    }

/**
 * Int arithmetic wraps on overflow; for "a" (hash 97) with offset 1 and multiplier 31 the result
 * is 98 * 31 = 3038.
 */
fun String.hashWithMultiplier(offset: Int, multiplier: Int): Int = (hashCode() + offset) * multiplier

/**
 * Mutates the receiver and returns the whole builder's text, including anything appended before
 * this call.
 */
fun StringBuilder.appendIntAndString(first: Int, second: String) = append(first).append(second).toString()

fun StringBuilder.appendTwoStrings(first: String, second: String) = append(first).append(second).toString()

/**
 * Returns the builder itself, not a String, so callers can keep appending.
 */
fun newStringBuilderWith(firstChar: Char) = StringBuilder()
    .append(firstChar)

fun singletonClassMap(c: Class<*>, binding: ClassBinding) = HashMap<Class<*>, ClassBinding>()
    .apply {
        put(c, binding)
    }

/**
 * A null from the field throws NullPointerException with name as its message, so the result is
 * never null.
 */
fun getBooleanChecked(field: Flags.BooleanField, value: Int, name: String): Boolean = field
    .get(value) ?: throw NullPointerException(name)

fun Int.loaderName() = when (this) {
    1 -> "NativeVideoAdLoader"
    2 -> "NativeAdLoader"
    else -> throw NullPointerException()
}

/**
 * The codes are not contiguous, so no arithmetic replaces the table: 5 gives 300 and 17 gives 901.
 */
fun Int.errorCodeValue() = when (this) {
    1 -> 0
    2 -> 100
    3 -> 101
    4 -> 102
    5 -> 300
    6 -> 302
    7 -> 303
    8 -> 400
    9 -> 401
    10 -> 402
    11 -> 403
    12 -> 405
    13 -> 600
    14 -> 603
    15 -> 604
    16 -> 900
    17 -> 901
    else -> throw NullPointerException()
}

fun Int.nativeAdModuleName() = when (this) {
    1 -> "NendVideoNativeAdModule"
    2 -> "NendNativeAdModule"
    else -> throw NullPointerException()
}

/**
 * Equivalent to the ordinal minus one as a Long for 1 to 5, so 3 gives 2L.
 */
fun Int.enumToLongValue() = when (this) {
    1 -> 0L
    2 -> 1L
    3 -> 2L
    4 -> 3L
    5 -> 4L
    else -> throw NullPointerException()
}

fun Int.logicOperatorName() = when (this) {
    1 -> "and"
    2 -> "or"
    else -> throw NullPointerException()
}

fun Int.trackingEventName() = when (this) {
    1 -> "TIMESPENTVIEWING"
    2 -> "ERRORCODE"
    else -> throw NullPointerException()
}

fun Int.vastErrorMessage() = when (this) {
    1 -> "NONE"
    2 -> "XML_PARSING_ERROR"
    3 -> "VAST_SCHEMA_VALIDATION_ERROR"
    4 -> "VAST_VERSION_OF_RESPONSE_NOT_SUPPORTED"
    5 -> "GENERAL_WRAPPER_ERROR"
    6 -> "WRAPPER_LIMIT_REACHED"
    7 -> "NO_ADS_VAST_RESPONSE_AFTER_ONE_OR_MORE_WRAPPERS"
    8 -> "GENERAL_LINEAR_ERROR"
    9 -> "FILE_NOT_FOUND"
    10 -> "TIMEOUT_OF_MEDIAFILE_URI"
    11 -> "CANNOT_FIND_MEDIAFILE"
    12 -> "PROBLEM_DISPLAYING_MEDIAFILE"
    13 -> "GENERAL_COMPANIONADS_ERROR"
    14 -> "UNABLE_TO_FETCH_COMPANIONADS_OR_RESOURCE"
    15 -> "CANNOT_FIND_COMPANION_RESOURCE_WITH_SUPPORTED_TYPE"
    16 -> "UNDEFINED_ERROR"
    17 -> "GENERAL_VPAID_ERROR"
    else -> throw NullPointerException()
}

fun Int.queryLimitName() = when (this) {
    1 -> "LIMIT_TO_FIRST"
    2 -> "LIMIT_TO_LAST"
    else -> throw NullPointerException()
}

fun Int.rewardType() = when (this) {
    1 -> "FREE"
    2 -> "TICKET"
    3 -> "COIN"
    4 -> "TICKET_COIN"
    else -> throw NullPointerException()
}

/**
 * Unlike the throwing tables above, unknown values such as 0 yield the string "null".
 */
fun Int.inflaterStateName() = when (this) {
    1 -> "HEADER"
    2 -> "HEADER_EXTRA_LEN"
    3 -> "HEADER_EXTRA"
    4 -> "HEADER_NAME"
    5 -> "HEADER_COMMENT"
    6 -> "HEADER_CRC"
    7 -> "INITIALIZE_INFLATER"
    8 -> "INFLATING"
    9 -> "INFLATER_NEEDS_INPUT"
    10 -> "TRAILER"
    else -> "null"
}

fun Int.statusName() = when (this) {
    1 -> "OK"
    2 -> "TRANSIENT_ERROR"
    3 -> "FATAL_ERROR"
    4 -> "INVALID_PAYLOAD"
    else -> "null"
}

fun Int.jsonTokenName() = when (this) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

fun Int.directionName() = when (this) {
    1 -> "INBOUND"
    2 -> "OUTBOUND"
    else -> "null"
}

fun Int.dimensionName() = when (this) {
    1 -> "UNKNOWN"
    2 -> "HORIZONTAL_DIMENSION"
    3 -> "VERTICAL_DIMENSION"
    4 -> "LEFT"
    5 -> "RIGHT"
    6 -> "TOP"
    7 -> "BOTTOM"
    8 -> "BASELINE"
    else -> "null"
}

/**
 * Same names as rewardType, but returns "null" for unknown values instead of throwing.
 */
fun Int.rewardTypeName() = when (this) {
    1 -> "FREE"
    2 -> "TICKET"
    3 -> "COIN"
    4 -> "TICKET_COIN"
    else -> "null"
}

/**
 * Names map to ordinals 1 to 3; null and unknown names throw different exceptions, and matching is
 * case-sensitive, so "auto" fails.
 */
fun orientationFromName(name: String?): Int = when (name) {
    null -> throw NullPointerException("Name is null")
    "AUTO" -> 1
    "PORTRAIT" -> 2
    "LANDSCAPE" -> 3
    else -> throw IllegalArgumentException("No enum constant jp.maio.sdk.android.b.$name")
}
