package app.common

import android.os.Build
import java.util.regex.Pattern
import timber.log.Timber

/**
 * LogTree to set a tag for every log message written with Timber.
 * The tag name is based on the caller's class name.
 * Extract class name where the logs come from.
 */
class TagAwareLogTree : Timber.DebugTree() {

    companion object {
        /**
         * Matches trailing numbered suffixes, so Foo$1$2 becomes Foo.
         */
        val anonymousClassSuffixPattern: Pattern =
            Pattern.compile("(\\$\\d+)+$")
    }

    override fun log(priority: Int, providedTag: String?, message: String, t: Throwable?) {
        // Created only to read the current stack; it is never thrown.
        val exception = Throwable()

        // Inspect the synthetic stack trace to find the logging caller
        val callElement = exception.stackTrace
        // Frame 7 is taken as the caller, so at least eight frames are needed.
        if (callElement.size <= 7) {
            throw IllegalStateException(
                "Synthetic stacktrace didn't have enough elements: " +
                    "are you using proguard?"
            )
        }

        // Get Caller class name
        var stackClassName = callElement[7].className

        // Remove anonymous class suffixes
        val matcher = anonymousClassSuffixPattern.matcher(stackClassName)
        if (matcher.find()) {
            stackClassName = matcher.replaceAll("")
        }

        // Strip package directory path
        var tag = stackClassName.substring(stackClassName.lastIndexOf('.') + 1)

        // Before API 24, tags over 23 characters are rejected; a 30-character name keeps its first
        // 23.
        if (tag.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        ) {
            // Tag length limit was removed in API 24.
            tag = tag.substring(0, 23)
        }

        // providedTag is ignored; the tag derived from the caller is always used.
        super.log(priority, tag, message, t)
    }
}
