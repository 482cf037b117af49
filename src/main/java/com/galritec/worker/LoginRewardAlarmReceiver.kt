/*
 * Handles the login-reward alarm: posts the login-reward notice when that setting is on, then
 * registers the alarm again.
 */
package com.galritec.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.common.Logger
import app.notice.NoticeRepository
import app.preferences.NoticeStore
import app.selremex.LoginRewardNoticeAlarmManager

import dagger.android.AndroidInjection

import javax.inject.Inject

class LoginRewardAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var noticeRepository: NoticeRepository

    @Inject
    lateinit var noticePrefs: NoticeStore

    @Inject
    lateinit var loginRewardNoticeAlarmManager: LoginRewardNoticeAlarmManager

    @Inject
    lateinit var logger: Logger

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection must precede any use of the lateinit fields.
        AndroidInjection.inject(this, context)

        logger.logInfo("LoginRewardAlarmReceiver #onReceive")

        /**
         * ログイン報酬の通知
         */
        if (noticePrefs.isLoginReward) {
            noticeRepository.notifyLoginReward()
        }
        // Runs even when the notice is off, so the alarm is registered again regardless of the
        // setting.
        loginRewardNoticeAlarmManager.register()
    }
}
