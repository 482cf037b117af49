/*
 * Picks an exact or an inexact idle-allowed RTC_WAKEUP alarm by API level and permission.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build

/**
 * Sets a wall-clock alarm that also fires in Doze: exact while the app may schedule exact alarms,
 * otherwise inexact.
 */
fun AlarmManager.setAndAllowWhileIdle(triggerAtMillis: Long, operation: PendingIntent) {
    // Before API 31 exact alarms need no grant; from 31 on, canScheduleExactAlarms decides.
    if (Build.VERSION.SDK_INT < 31 || canScheduleExactAlarms()) {
        setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
    } else {
        setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
    }
}
