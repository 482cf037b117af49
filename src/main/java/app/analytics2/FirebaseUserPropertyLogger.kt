/*
 * Writes user-level properties and the user id to Firebase Analytics through the UserTracker
 * callbacks. Each method writes straight to the FirebaseAnalytics instance and keeps no state of
 * its own.
 */
package app.analytics2

import android.content.Context
import app.analytics.UserTracker
import app.profile.Gender
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseUserPropertyLogger(
    appContext: Context,
) : UserTracker {
    val analytics = FirebaseAnalytics.getInstance(appContext)

    /**
     * ログインユーザーを紐づけ
     */
    override fun onUserIdSet(userId: String) {
        analytics.setUserId(userId)
    }

    /**
     * ログインユーザーのアプリ情報を紐づけ
     */
    override fun onUserPropertySet(appVersion: String) {
        analytics.setUserProperty("app_version", appVersion)
    }

    /**
     * ログインユーザーのプロフィールを紐づけ
     */
    override fun onProfileUpdated(
        gender: Gender,
        age: Int,
        favoriteComicCategories: String,
    ) {
        analytics.setUserProperty("gender", gender.getLabel())
        // User properties are set as strings, so age is stored as decimal text; for example, 25
        // becomes "25".
        analytics.setUserProperty("age", age.toString())
        analytics.setUserProperty("fav_comic_categories", favoriteComicCategories)
    }

    /**
     * OS情報を紐づけ
     */
    override fun onLogout() {
        // Only the os property is written here; the user id and profile properties set earlier are
        // left in place.
        analytics.setUserProperty("os", "android")
    }
}
