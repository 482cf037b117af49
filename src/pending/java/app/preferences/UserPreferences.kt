package app.preferences

import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * User settings and session state. Several values also come as a Flow that reports changes.
 */
interface UserPreferences {
    /** 마지막 동기화 시각 */
    var lastSyncDate: Date
    /**
     * Emits the sync time as a Date, converted from the stored number.
     */
    val lastSyncDateFlow: DateFlow

    /** 토글 및 옵션 값들 */
    var isNotificationsEnabled: Boolean
    var isDarkMode: Boolean
    var fontSize: Int
    val fontSizeFlow: Flow<Int>

    /** 페이지 카운트 */
    var pageCount: Int
    val pageCountFlow: Flow<Int>

    /** 보상 시각 */
    var rewardDate: Date?
    fun clearReward()

    /** 온보딩 */
    val isFirstLaunch: Boolean
    /**
     * Marks the intro as seen. hasSeenIntro reads that mark back.
     */
    fun markIntroSeen()
    fun hasSeenIntro(): Boolean

    val isTutorialDone: Boolean

    /** 기타 유틸 */
    fun refresh()
    fun clear()

    val isSubscribed: Boolean
    fun setDisplayName(displayName: String)

    fun refreshSession()
    fun logout()

    val isLoggedIn: Boolean
    val userName: String

    val isVerified: Boolean

    var avatarUrl: String

    /**
     * Clears only the avatar URL.
     */
    fun clearAvatarUrl()
    fun reset()

    val isPremium: Boolean
}
