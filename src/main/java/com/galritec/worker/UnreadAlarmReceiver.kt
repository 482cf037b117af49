/*
 * Calls notifyUnread30Min on every broadcast received, after injecting the repository. It reads
 * nothing from the intent and checks no notice setting.
 */
package com.galritec.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.notice.NoticeRepository

import dagger.android.AndroidInjection

import javax.inject.Inject

class UnreadAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var noticeRepository: NoticeRepository

    override fun onReceive(context: Context, intent: Intent?) {
        AndroidInjection.inject(this, context)

        noticeRepository.notifyUnread30Min()
    }
}
