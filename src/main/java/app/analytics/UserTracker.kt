/*
 * Implemented by each analytics tracker. UserIdTrackerLambda and UserProfileTrackers forward calls
 * to every registered instance.
 */
package app.analytics

import app.profile.Gender

interface UserTracker {
    /** ユーザーIDを各サービスにセットする */
    fun onUserIdSet(userId: String)
    /**
     * ユーザープロパティをセットする
     *
     * @param value 設定する値
     */
    fun onUserPropertySet(value: String)

    /**
     * プロフィールの変更を通知する
     */
    fun onProfileUpdated(
        gender: Gender, age: Int,
        favoriteComicCategories: String)

    fun onLogout()
}
