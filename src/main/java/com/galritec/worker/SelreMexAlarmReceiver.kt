/*
 * Fires when a single comic's alarm goes off. It reads the comic key from the intent, then, in a
 * coroutine, posts that comic's notice if the setting is on and marks the alarm complete.
 */
package com.galritec.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.common.Logger
import app.notice.NoticeRepository
import app.preferences.NoticeStore
import app.selremex.SelreMexNoticeAlarmManager

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SelreMexAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var noticeRepository: NoticeRepository

    @Inject
    lateinit var noticePrefs: NoticeStore

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var selreMexNoticeAlarmManager: SelreMexNoticeAlarmManager

    /**
     * Each receiver instance owns this scope, and SupervisorJob keeps one failed launch from
     * cancelling it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent?) {
        AndroidInjection.inject(this, context)

        logger.logInfo("SelreMexAlarmReceiver #onReceive")

        // With no intent or no comic_key extra, nothing is launched.
        intent?.getStringExtra("comic_key")?.let { comicKey ->
            coroutineScope.launch {
                if (noticePrefs.isSelreMex) {
                    noticeRepository.notifySelreMex(comicKey)
                }
                // Runs whether or not the notice was posted.
                selreMexNoticeAlarmManager.complete(comicKey)
            }
        }
    }
}
