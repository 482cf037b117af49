/*
 * Forwards user identity and profile changes to the Repro SDK as a user ID, a gender and named
 * string or integer profile attributes, and passes event names straight to Repro tracking.
 */
package app.userprofile

import app.analytics.UserTracker
import app.profile.Gender
import io.repro.android.Repro
import io.repro.android.user.UserProfileGender

class ReproUserProfile : UserTracker {
    override fun onUserIdSet(userId: String) {
        Repro.setUserID(userId)
    }

    override fun onUserPropertySet(appVersion: String) {
        Repro.setStringUserProfile("app_version", appVersion)
    }

    override fun onProfileUpdated(
        gender: Gender,
        age: Int,
        favoriteComicCategories: String
    ) {
        // Genders other than MAN, WOMAN and OTHER leave the Repro gender unset, but age and
        // categories are still written.
        when (gender) {
            Gender.MAN -> Repro.setUserGender(UserProfileGender.MALE)
            Gender.WOMAN -> Repro.setUserGender(UserProfileGender.FEMALE)
            Gender.OTHER -> Repro.setUserGender(UserProfileGender.OTHER)
            else -> {}
        }
        Repro.setIntUserProfile("age", age)
        Repro.setStringUserProfile("fav_comic_categories", favoriteComicCategories)
    }

    /** Tracks a screen or action as a Repro event. */
    fun track(eventName: String) {
        Repro.track(eventName)
    }

    override fun onLogout() {
        // Logout only sets the os attribute to android; the user ID is not cleared here.
        Repro.setStringUserProfile("os", "android")
    }
}
