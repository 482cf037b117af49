/*
 * Callers pass a context and start the returned intent themselves.
 */
package router

import android.content.Context
import android.content.Intent

/** Opens the notification settings. */
interface NotificationRouter {
    fun createIntent(context: Context): Intent
}
