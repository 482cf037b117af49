/*
 * Returns an intent without starting it; the caller starts the activity.
 */
package router

import android.content.Context
import android.content.Intent

/** Opens the user code screen. */
interface UserCodeRouter {
    fun createIntent(context: Context): Intent
}
