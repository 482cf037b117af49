/*
 * Needs only a context; implementations decide the activity and extras.
 */
package router

import android.content.Context
import android.content.Intent

/** Opens the help screen. */
interface HelpRouter {
    fun createIntent(context: Context): Intent
}
