/*
 * Turns integer codes starting at 1 into constant names, ad error codes and texts, or string
 * resource ids, and joins strings and numbers with small builders. Lookups differ on unknown
 * codes: the genre, gender, policy, error and terminal-state ones throw NullPointerException,
 * while the sort, document, result, token, stage, state, label and work-request ones return the
 * literal text "null". formatErrorMessage and describeError read getErrorCode and getErrorText for
 * the same number, so the two tables must stay aligned. Each provider loader yields a one-element
 * iterator built from kotlinx.coroutines declarations outside its public API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ads.util

import android.util.Log

import com.galritec.R

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.android.AndroidExceptionPreHandler
import kotlinx.coroutines.internal.MainDispatcherFactory

import java.util.Locale
import java.util.ServiceConfigurationError

import output.OutputEntry
import output.ValueWriter

import impression.ImpressionChecker

object AdErrorHelper {
    @JvmStatic
    fun formatErrorMessage(errorNum: Int, message: String?): String {
        return String.format(
            Locale.US,
            "[%s%d] %s %s",
            "AE",
            getErrorCode(errorNum),
            getErrorText(errorNum),
            message
        )
    }

    @JvmStatic
    fun describeError(errorNum: Int): String {
        return String.format(
            Locale.US,
            "[%s%d] %s",
            "AE",
            getErrorCode(errorNum),
            getErrorText(errorNum)
        )
    }

    @JvmStatic
    fun genreKey(genre: Int): String {
        return getGenreName(genre).lowercase(Locale.US)
    }

    @JvmStatic
    fun genderKey(gender: Int): String {
        return getGenderName(gender).lowercase(Locale.US)
    }

    @JvmStatic
    fun scaleInt(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        return value * multiplier / divisor + offset
    }

    @JvmStatic
    fun lengthPlus(text: String?, extra: Int): Int {
        return text.toString().length + extra
    }

    @JvmStatic
    fun appendClassName(clazz: Class<*>, sb: StringBuilder): String {
        sb.append(clazz.name)
        return sb.toString()
    }

    @JvmStatic
    fun appendIntChar(base: StringBuilder, value: Int, chars: Char): String {
        base.append(value)
        base.append(chars)
        return base.toString()
    }

    /**
     * Appends in argument order and returns the whole content; any null key is written as "null".
     */
    @JvmStatic
    fun appendFourAndReturn(
        base: StringBuilder,
        key1: String?,
        key2: String?,
        key3: String?,
        key4: String?
    ): String {
        base.append(key1)
        base.append(key2)
        base.append(key3)
        base.append(key4)
        return base.toString()
    }

    @JvmStatic
    fun concatStrIntStr(prefix: String?, middle: Int, suffix: String?): StringBuilder {
        return StringBuilder()
            .append(prefix)
            .append(middle)
            .append(suffix)
    }

    @JvmStatic
    fun concatStrIntStrIntStr(
        context: String?,
        middle: Int,
        suffix: String?,
        context2: Int,
        suffix2: String?
    ): StringBuilder {
        return StringBuilder()
            .append(context)
            .append(middle)
            .append(suffix)
            .append(context2)
            .append(suffix2)
    }

    @JvmStatic
    fun concatStrLongStr(context: String?, long: Long, suffix: String?): StringBuilder {
        return StringBuilder()
            .append(context)
            .append(long)
            .append(suffix)
    }

    @JvmStatic
    fun concatStrStrStr(context: String?, long: String?, suffix: String?): StringBuilder {
        return StringBuilder()
            .append(context)
            .append(long)
            .append(suffix)
    }

    @JvmStatic
    fun concatFiveStrings(
        s1: String?,
        s2: String?,
        s3: String?,
        s4: String?,
        s5: String?,
    ): StringBuilder {
        return StringBuilder()
            .append(s1)
            .append(s2)
            .append(s3)
            .append(s4)
            .append(s5)
    }

    @JvmStatic
    fun dispatchMessage(value: Int, writer: ValueWriter, entry: OutputEntry, text: String?) {
        writer.write(entry, value)
        entry.appendText(text)
    }

    @JvmStatic
    fun logWarning(message: String?, number: Int, tag: String?) {
        Log.w(tag, message + number)
    }

    @JvmStatic
    fun appendStrLongStr(builder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    @JvmStatic
    fun appendFourStrings(
        base: StringBuilder,
        key1: String?,
        key2: String?,
        key3: String?,
        key4: String?,
    ) {
        base.append(key1)
        base.append(key2)
        base.append(key3)
        base.append(key4)
    }

    @JvmStatic
    fun loadAdProviders(): Iterator<MainDispatcherFactory> {
        val providers = mutableListOf<MainDispatcherFactory>()

        try {
            val playback = AndroidDispatcherFactory()
            providers.add(playback)
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }

        return providers.iterator()
    }

    @JvmStatic
    fun getPolicyName(type: Int): String {
        when (type) {
            1 -> return "PRIVACY_POLICY"
            2 -> return "TERMS_OF_SERVICE"
        }
        // Any type other than 1 or 2 ends here.
        throw NullPointerException()
    }

    @JvmStatic
    fun getGenreName(genre: Int): String {
        when (genre) {
            1 -> return "LOVE"
            2 -> return "SPORTS"
            3 -> return "SCHOOL"
            4 -> return "HORROR"
            5 -> return "MYSTERY"
            6 -> return "ACTION"
            7 -> return "SF"
            8 -> return "GOURMET"
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun getGenderName(gender: Int): String {
        when (gender) {
            1 -> return "WOMAN"
            2 -> return "MAN"
            3 -> return "OTHER"
            4 -> return "NO_ANSWER"
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun getSortOrderName(order: Int): String {
        when (order) {
            1 -> return "ASCENDING"
            2 -> return "DESCENDING"
            3 -> return "CONTAINS"
        }
        // Unknown orders yield the four-letter text "null", not a null reference, so a null check
        // on the result cannot detect them.
        return "null"
    }

    @JvmStatic
    fun getDocumentStatusName(status: Int): String {
        when (status) {
            1 -> return "INVALID"
            2 -> return "FOUND_DOCUMENT"
            3 -> return "NO_DOCUMENT"
            4 -> return "UNKNOWN_DOCUMENT"
        }
        return "null"
    }

    @JvmStatic
    fun getResultName(result: Int): String {
        when (result) {
            1 -> return "OK"
            2 -> return "BAD_CONFIG"
            3 -> return "AUTH_ERROR"
        }
        return "null"
    }

    @JvmStatic
    fun getJsonTokenName(token: Int): String {
        when (token) {
            1 -> return "BEGIN_ARRAY"
            2 -> return "END_ARRAY"
            3 -> return "BEGIN_OBJECT"
            4 -> return "END_OBJECT"
            5 -> return "NAME"
            6 -> return "STRING"
            7 -> return "NUMBER"
            8 -> return "BOOLEAN"
            9 -> return "NULL"
            10 -> return "END_DOCUMENT"
        }
        return "null"
    }

    @JvmStatic
    fun getLoadStageName(stage: Int): String {
        when (stage) {
            1 -> return "INITIALIZE"
            2 -> return "RESOURCE_CACHE"
            3 -> return "DATA_CACHE"
            4 -> return "SOURCE"
            5 -> return "ENCODE"
            6 -> return "FINISHED"
        }
        return "null"
    }

    @JvmStatic
    fun getStateName(state: Int): String {
        when (state) {
            1 -> return "IDLE"
            2 -> return "QUEUING"
            3 -> return "QUEUED"
            4 -> return "RUNNING"
        }
        return "null"
    }

    @JvmStatic
    fun getGenreLabel(genre: Int): String {
        when (genre) {
            1 -> return "LOVE"
            2 -> return "SPORTS"
            3 -> return "SCHOOL"
            4 -> return "HORROR"
            5 -> return "MYSTERY"
            6 -> return "ACTION"
            7 -> return "SF"
            8 -> return "GOURMET"
        }
        return "null"
    }

    @JvmStatic
    fun getWorkRequestName(policy: Int): String {
        when (policy) {
            1 -> return "RUN_AS_NON_EXPEDITED_WORK_REQUEST"
            2 -> return "DROP_WORK_REQUEST"
        }
        return "null"
    }

    @JvmStatic
    val all: IntArray
        get() {
            // Computed on every read; nothing is cached.
            return ImpressionChecker.ordinals(8)
        }

    @JvmStatic
    fun getErrorCode(errorNum: Int): Int {
        // Codes are not unique: 7 and 9 both give 814, 8 and 10 both give 815, so only
        // getErrorText tells those errors apart. Any number outside 1 to 19 throws.
        when (errorNum) {
            1 -> return 200
            2 -> return 332
            3 -> return 800
            4 -> return 811
            5 -> return 812
            6 -> return 813
            7 -> return 814
            9 -> return 814
            8 -> return 815
            10 -> return 815
            11 -> return 816
            12 -> return 817
            13 -> return 818
            14 -> return 819
            15 -> return 820
            16 -> return 821
            17 -> return 830
            18 -> return 849
            19 -> return 899
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun getErrorText(errorNum: Int): String {
        // Indexed by the same numbers as getErrorCode, so errorNum 5 pairs code 812 with "Api key
        // is invalid."
        when (errorNum) {
            1 -> return "Success!"
            2 -> return "Excessive ad calls."
            3 -> return "Initial state"
            4 -> return "AttributeSet is invalid."
            5 -> return "Api key is invalid."
            6 -> return "Spot id is invalid."
            7 -> return "Context is invalid."
            8 -> return "Url is invalid."
            9 -> return "Response is invalid."
            10 -> return "Ad status is invalid."
            11 -> return "Response type is invalid."
            12 -> return "Icon count is invalid."
            13 -> return "This Ad has no Ad image."
            14 -> return "This Ad has no logo image"
            15 -> return "Failed to http request."
            16 -> return "Failed to parse response."
            17 -> return "Ad is out of stock."
            18 -> return "There is a problem with the set in NendAdNativeBinder."
            19 -> return "Unexpected error."
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun isTerminal(state: Int): Boolean {
        // States 4 and 5 are terminal, 1 to 3 are not, and any other value throws instead of
        // returning false.
        when (state) {
            1, 2, 3 -> return false
            4, 5 -> return true
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun getGenreStringRes(genre: Int): Int {
        when (genre) {
            1 -> return R.string.comic_love
            2 -> return R.string.comic_sports
            3 -> return R.string.comic_school
            4 -> return R.string.comic_horror
            5 -> return R.string.comic_mystery
            6 -> return R.string.comic_action
            7 -> return R.string.comic_sf
            8 -> return R.string.comic_gourmet
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun getGenderStringRes(gender: Int): Int {
        when (gender) {
            1 -> return R.string.woman
            2 -> return R.string.man
            3 -> return R.string.other
            4 -> return R.string.no_answer
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun lerpScaled(value: Float, min: Float, speed: Float, offset: Float): Float {
        return (value - min) * speed + offset
    }

    @JvmStatic
    fun loadNativeProviders(): Iterator<CoroutineExceptionHandler> {
        val providers = mutableListOf<CoroutineExceptionHandler>()

        try {
            providers.add(AndroidExceptionPreHandler())
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }

        return providers.iterator()
    }

    @JvmStatic
    fun checkIsNull(`object`: Any?) {
        if (`object` != null) {
            throw ClassCastException()
        }
    }

}
