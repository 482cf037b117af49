package app.preferences

import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * User settings and session state. Several values also come as a Flow that reports changes.
 */
interface UserPreferences {
    /** 마지막 동기화 시각 */
    val loginRewardRecoveryDate: Date
    fun setLoginRewardRecoveryDate(value: Date)
    /**
     * Emits the sync time as a Date, converted from the stored number.
     */
    val loginRewardRecoveryDateFlow: DateFlow

    /** 토글 및 옵션 값들 */
    val isLinking: Boolean
    fun setLinking(linking: Boolean)
    val shouldLoginRewardRecoveryNotice: Boolean
    fun setShouldLoginRewardRecoveryNotice(value: Boolean)
    val spTicketCount: Int
    fun setSpTicketCount(count: Int)
    val spTicketCountFlow: Flow<Int>

    /** 페이지 카운트 */
    val purchasedCoins: Int
    fun setPurchasedCoins(coins: Int)
    val purchasedCoinsFlow: Flow<Int>

    /** 보상 시각 */
    val firstLaunchDate: Date?
    fun setFirstLaunchDate(date: Date)

    /** 온보딩 */
    val skipWelcome: Boolean
    /**
     * Marks the intro as seen. hasSentFirstBookReadComplete reads that mark back.
     */
    fun markSentFirstBookReadComplete()
    val hasSentFirstBookReadComplete: Boolean

    val hasDetailFirstOpen: Boolean

    /** 기타 유틸 */
    fun markDetailFirstOpen()
    fun clear()

    val hasBootFirst30minAlarm: Boolean
    fun setApiKey(value: String)

    fun markSentLaunchNextDay()
    fun markSkipWelcome()

    val hasSentFirstBookReadStart: Boolean
    val userCode: String

    val hasSentNextDayBookRead: Boolean

    fun setUserCode(value: String)

    /**
     * Marks the boot-time first 30-minute alarm as set.
     */
    fun markBootFirst30minAlarm()
    fun markSentFirstBookReadStart()

    val hasSentLaunchNextDay: Boolean
    fun markSentNextDayBookRead()
    val apiKey: String
}
