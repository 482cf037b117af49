/*
 * On each call it bumps the review requester's count, then cancels the pending alarm aimed at
 * UnreadAlarmReceiver.
 */
package ui.ixrivio.listeners

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity
import com.galritec.worker.UnreadAlarmReceiver

class UnreadAlarmCancelHandler(
    private val activity: WebtoonZenteTixActivity
) : (Boolean?) -> Unit {

    override fun invoke(flag: Boolean?) {
        val reviewRequester = activity.reviewRequester
        reviewRequester.count()

        // The same alarm SelreMexNoticeConfig.cancelWorker cancels.
        val appContext = activity.applicationContext
        val alarmManager: AlarmManager = appContext.getSystemService(AlarmManager::class.java)
        val alarmIntent = Intent(appContext, UnreadAlarmReceiver::class.java)

        // AlarmManager.cancel only removes an alarm whose PendingIntent matches this one: the same
        // request code 10000 and an equal intent for the same receiver class. Changing either
        // leaves the scheduled alarm in place.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            appContext,
            10000,
            alarmIntent,
            201326592 // PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.cancel(alarmPendingIntent)
    }
}
