/*
 * Builds the intent only; starting it is left to the caller.
 */
package router

import android.content.Context
import android.content.Intent

/** Opens the profile screen. */
interface ProfileRouter {
    fun createIntent(context: Context): Intent
}
