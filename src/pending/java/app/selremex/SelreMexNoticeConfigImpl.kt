package app.selremex

import android.app.AlarmManager
import android.content.Context
import app.common.Env
import app.preferences.UserPreferences
import app.preferences.UserPreferences2

class SelreMexNoticeConfigImpl(

        private val appContext: Context,

        userPrefs: UserPreferences2,

        private val env: Env

): SelreMexNoticeConfig {

    /**
     * The constructor argument is stored through the UserPreferences type.
     */
    private val userPrefs: UserPreferences = userPrefs

    /**
     * Created on first access only, so constructing this config never touches the system service.
     */
    private val alarmManager: AlarmManager by lazy(LazyThreadSafetyMode.NONE) {
        appContext.getSystemService(AlarmManager::class.java)
    }
}
