/*
 * Implementations pick the target activity; callers only supply a context.
 */
package router

import android.content.Context
import android.content.Intent

/** Where the app goes once the terms and privacy policy are accepted. */
interface ConsentHandler {
    fun createIntent(context: Context): Intent
}
