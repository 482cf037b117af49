/*
 * After a device boot, restores notice alarms with the same steps as the exact-alarm permission
 * receiver. Stored comic alarms with a future recovery time are enqueued again, and past ones are
 * notified if enabled and completed. An overdue login-reward recovery is notified if enabled and
 * re-registered. The comic loop runs in a coroutine launched on the main dispatcher, while the
 * login-reward check runs synchronously inside onReceive.
 */
package com.galritec.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.notice.NoticeRepository
import app.preferences.NoticeStore
import app.preferences.UserPreferences
import app.common.Logger
import app.selremex.LoginRewardNoticeAlarmManager
import app.selremex.SelreMexNoticeAlarmManager

import data.episode.AlarmRegisteredComicDao

import dagger.android.AndroidInjection

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RebootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var userPrefs: UserPreferences

    @Inject
    lateinit var noticePrefs: NoticeStore

    @Inject
    lateinit var noticeRepository: NoticeRepository

    @Inject
    lateinit var selreMexNoticeAlarmManager: SelreMexNoticeAlarmManager

    @Inject
    lateinit var loginRewardNoticeAlarmManager: LoginRewardNoticeAlarmManager

    @Inject
    lateinit var alarmRegisteredComicDao: AlarmRegisteredComicDao

    @Inject
    lateinit var logger: Logger

    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent?) {
        AndroidInjection.inject(this, context)

        logger.logInfo("RebootReceiver#onReceive")

        // Only ACTION_BOOT_COMPLETED is acted on. Any other action, or a null intent, does nothing
        // beyond injection and the log line.
        when (intent?.action) {
            //　再起動された場合にAlarmManagerの更新を行う
            Intent.ACTION_BOOT_COMPLETED -> {
                coroutineScope.launch {
                    val exists = alarmRegisteredComicDao.getComicList()
                    exists.forEach {
                        val comicKey = it.key
                        val timeMillis = it.recoversAt
                        // Example: with now at 1000 ms, a recoversAt of 1500 is enqueued for that
                        // time, while 900 is notified and completed at once.
                        if (timeMillis >= System.currentTimeMillis()) {
                            selreMexNoticeAlarmManager.enqueue(comicKey, Date(timeMillis))
                        } else {
                            if (noticePrefs.isSelreMex) {
                                noticeRepository.notifySelreMex(comicKey)
                            }
                            selreMexNoticeAlarmManager.complete(comicKey)
                        }
                    }
                }

                /**
                 * ログイン報酬通知
                 */
                if (userPrefs.shouldLoginRewardRecoveryNotice) {
                    // A recovery date equal to now fails this strict check, so nothing happens for
                    // it.
                    if (userPrefs.loginRewardRecoveryDate < Date(System.currentTimeMillis())) {
                        if (noticePrefs.isLoginReward) {
                            noticeRepository.notifyLoginReward()
                        }
                        loginRewardNoticeAlarmManager.register()
                    }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
