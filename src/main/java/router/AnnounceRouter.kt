/*
 * Builds an intent for announcements; implementations choose the target activity.
 */
package router

import android.content.Context
import android.content.Intent

/** Opens the announcements. */
interface AnnounceRouter {
    fun createIntent(context: Context): Intent
}
