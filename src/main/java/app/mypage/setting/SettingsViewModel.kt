/*
 * Exposes the login method and user ID, each read from AuthRepository once when the view model is
 * created.
 */
package app.mypage.setting

import androidx.lifecycle.ViewModel
import app.auth.AuthRepository
import app.preferences.UserPreferences

internal class SettingsViewModel(
    authRepo: AuthRepository,
    userPrefs: UserPreferences
) : ViewModel() {
    /**
     * SettingsListController compares this with AuthSettings.EMAIL.
     */
    val loginMethod = authRepo.config
    /**
     * Shown as the value of the mail address row.
     */
    val mailAddress = authRepo.userId
}
