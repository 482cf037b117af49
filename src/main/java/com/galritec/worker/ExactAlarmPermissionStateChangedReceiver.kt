/*
 * Re-applies saved alarms when the exact-alarm permission state changes. After injection,
 * onReceive starts a coroutine that walks every stored comic alarm. A recovery time still ahead is
 * enqueued again, while one already passed is notified (if that notice is on) and completed.
 * Separately, an overdue login-reward recovery is notified (if enabled) and re-registered. The
 * launched block is dispatched, so it need not run before the login-reward check.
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

/**
 * [android.Manifest.permission.SCHEDULE_EXACT_ALARM]の権限設定が変更された場合に実行するBroadcastReceiver。
 * 既存のAlarmManager設定をリセットする
 */
class ExactAlarmPermissionStateChangedReceiver : BroadcastReceiver() {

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

    /**
     * SupervisorJob keeps a failure in one launched block from cancelling this scope for later
     * launches.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent?) {
        // Must come first: every lateinit field below is filled here, and reading one earlier
        // throws.
        AndroidInjection.inject(this, context)

        logger.logInfo("ExactAlarmPermissionStateChangedReceiver#onReceive")

        coroutineScope.launch {
            val exists = alarmRegisteredComicDao.getComicList()
            exists.forEach {
                val comicKey = it.key
                val timeMillis = it.recoversAt
                // The comparison is inclusive: a recoversAt equal to the current millisecond is
                // re-enqueued, not notified.
                if (timeMillis >= System.currentTimeMillis()) {
                    selreMexNoticeAlarmManager.enqueue(comicKey, Date(timeMillis))
                } else {
                    if (noticePrefs.isSelreMex) {
                        noticeRepository.notifySelreMex(comicKey)
                    }
                    // Runs whether or not a notice was sent.
                    selreMexNoticeAlarmManager.complete(comicKey)
                }
            }
        }

        /**
         * ログイン報酬通知
         */
        if (userPrefs.shouldLoginRewardRecoveryNotice) {
            // The check is strict, so a recovery date exactly equal to now is left alone.
            if (userPrefs.loginRewardRecoveryDate < Date(System.currentTimeMillis())) {
                if (noticePrefs.isLoginReward) {
                    noticeRepository.notifyLoginReward()
                }
                loginRewardNoticeAlarmManager.register()
            }
        }
    }
}
