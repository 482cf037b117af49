/*
 * Shares Android's stock e-mail pattern as one app-wide Pattern for address checks.
 */
package app.common

import android.util.Patterns
import java.util.regex.Pattern

/**
 * The e-mail address form the sign-up form accepts (DispatchClickListener's sign-up branch).
 */
object EmailValidator {
    val pattern: Pattern = Patterns.EMAIL_ADDRESS
}
