/*
 * Gates Repro's broadcast handling on the notice setting: each received intent is logged, and it
 * reaches the ReproReceiver base class only when NoticeRepository reports notices as enabled.
 */
package com.galritec.repro

import android.content.Context
import android.content.Intent
import app.common.Logger
import dagger.android.AndroidInjection
import io.repro.android.ReproReceiver
import javax.inject.Inject
import app.notice.NoticeRepository

/**
 * お知らせが有効な場合のみReproの通知処理を行うReceiver
 */
class CustomReproReceiver : ReproReceiver() {

    @Inject
    lateinit var noticeRepository: NoticeRepository

    @Inject
    lateinit var logger: Logger

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come first, because reading either lateinit field before it is set
        // throws.
        AndroidInjection.inject(this, context)

        logger.logInfo("[CustomReproReceiver] : onReceive")
        if (noticeRepository.isEnabled())
            super.onReceive(context, intent)
    }

}
