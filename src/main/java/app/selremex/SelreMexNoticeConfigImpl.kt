/*
 * Schedules a single broadcast to UnreadAlarmReceiver 30 minutes after the first
 * scheduleUnreadNotices call, and uses a preference flag so later calls do nothing. cancelWorker
 * cancels that alarm. Both paths build the PendingIntent with the fixed request code 10000, so the
 * intent passed to cancel matches the scheduled one.
 */
package app.selremex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.alarm.setAndAllowWhileIdle
import app.common.Env
import app.preferences.UserPreferences
import app.preferences.UserPreferences2
import com.galritec.worker.UnreadAlarmReceiver

class SelreMexNoticeConfigImpl(

        private val appContext: Context,

        userPrefs: UserPreferences2,

        private val env: Env

): SelreMexNoticeConfig {

    /**
     * The UserPreferences2 argument is held through its UserPreferences type, which provides the
     * flag read and marked below.
     */
    private val userPrefs: UserPreferences = userPrefs

    private val alarmManager: AlarmManager by lazy(LazyThreadSafetyMode.NONE) {
        appContext.getSystemService(AlarmManager::class.java)
    }

    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(appContext, UnreadAlarmReceiver::class.java)
        return PendingIntent.getBroadcast(appContext, REQUEST_CODE, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /** Sets the unread notice alarm once, 30 minutes from the first call. */
    override fun scheduleUnreadNotices() {
        if (userPrefs.hasBootFirst30minAlarm) return
        alarmManager.setAndAllowWhileIdle(System.currentTimeMillis() + UNREAD_DELAY_MILLIS, createPendingIntent())
        // cancelWorker never resets this flag, so once an alarm is cancelled this method will not
        // schedule another.
        userPrefs.markBootFirst30minAlarm()
    }

    override fun cancelWorker() {
        alarmManager.cancel(createPendingIntent())
    }

    companion object {
        private const val REQUEST_CODE = 10000
        private const val UNREAD_DELAY_MILLIS = 30 * 60 * 1000L
    }
}
