/*
 * Schedules and cancels one alarm for the login reward receiver and mirrors its state in the user
 * preferences. register passes the stored date to schedule, and cancel removes the alarm. Every
 * call builds a matching PendingIntent, so a later schedule replaces an earlier alarm and cancel
 * finds it.
 */
package app.selremex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.alarm.setAndAllowWhileIdle
import app.common.Logger
import app.preferences.UserPreferences
import com.galritec.worker.LoginRewardAlarmReceiver
import java.util.Date

/**
 * ログイン報酬通知: sets the alarm that fires [LoginRewardAlarmReceiver] at the login reward
 * recovery date. The user's shouldLoginRewardRecoveryNotice flag is true while such an alarm is set.
 */
class LoginRewardNoticeAlarmManager(
    private val appContext: Context,
    private val userPreferences: UserPreferences,
    private val logger: Logger
) {

    private val alarmManager: AlarmManager by lazy(LazyThreadSafetyMode.NONE) {
        appContext.getSystemService(AlarmManager::class.java)
    }

    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(appContext, LoginRewardAlarmReceiver::class.java)
        // The same request code and target on every call make the PendingIntents match;
        // FLAG_UPDATE_CURRENT keeps one entry instead of adding another.
        return PendingIntent.getBroadcast(appContext, REQUEST_CODE, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /** Sets the alarm at the recovery date stored in the preferences. */
    fun register() {
        schedule(userPreferences.loginRewardRecoveryDate)
    }

    /** Sets the alarm at [date]; a date already passed sets none. */
    fun schedule(date: Date) {
        // A date equal to now is still scheduled. A date one second in the past clears the flag
        // and returns without touching any alarm already set.
        if (date.time < System.currentTimeMillis()) {
            logger.logDebug("[LoginRewardNoticeAlarmManager] : Already passed.")
            userPreferences.setShouldLoginRewardRecoveryNotice(false)
            return
        }
        logger.logDebug("[LoginRewardNoticeAlarmManager] : Set Alarm")
        alarmManager.setAndAllowWhileIdle(date.time, createPendingIntent())
        userPreferences.setShouldLoginRewardRecoveryNotice(true)
    }

    fun cancel() {
        logger.logDebug("[LoginRewardNoticeAlarmManager] : Cancel")
        alarmManager.cancel(createPendingIntent())
        userPreferences.setShouldLoginRewardRecoveryNotice(false)
    }

    companion object {
        private const val REQUEST_CODE = 100
    }
}
