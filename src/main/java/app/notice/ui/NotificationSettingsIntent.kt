/*
 * Builds the notification settings intent. On Android 8.0 (API 26) and later it opens the system's
 * notification screen for this app's package. On older versions it opens the app's own
 * NotificationActivity.
 */
package app.notice.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import router.NotificationRouter
import com.galritec.ui.notification.NotificationActivity

class NotificationSettingsIntent : NotificationRouter {
    override fun createIntent(context: Context): Intent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(context, NotificationActivity::class.java)
        }
    }
}
