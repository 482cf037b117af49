/*
 * Contract for scheduling and cancelling the unread notice work.
 */
package app.selremex

/**
 * The unread notice: an alarm 30 minutes after the first start that fires UnreadAlarmReceiver.
 */
interface SelreMexNoticeConfig {
    fun scheduleUnreadNotices()
    fun cancelWorker()
}
