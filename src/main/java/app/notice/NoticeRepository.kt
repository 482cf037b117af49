/*
 * Contract for checking, setting up and posting the app's notifications.
 */
package app.notice

interface NoticeRepository {
    fun isEnabled(): Boolean
    fun notifyUnread30Min()
    fun notifyLoginReward()
    suspend fun notifySelreMex(comicKey: String)
    fun createNotificationChannels()
}
