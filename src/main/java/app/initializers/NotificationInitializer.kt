/*
 * Creates the app's notification channels at start-up through the notice repository. The
 * constructor takes the concrete implementation but stores it only under the NoticeRepository
 * interface.
 */
package app.initializers

import android.app.Application
import app.common.Logger
import app.notice.NoticeRepository
import app.notice.NoticeRepositoryImpl

class NotificationInitializer(
    noticeRepository: NoticeRepositoryImpl,
    private val logger: Logger
) : Initializer {
    private val noticeRepository: NoticeRepository = noticeRepository

    override fun init(application: Application) {
        logger.logInfo("NotificationInitializer # init")

        noticeRepository.createNotificationChannels()
    }
}
