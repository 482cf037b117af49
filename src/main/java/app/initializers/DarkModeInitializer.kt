/*
 * On Android versions before Q, applies the user's stored dark-mode choice to the app's night mode
 * and applies it again whenever the stored value changes. The preference is read as a flow,
 * repeated values are dropped, and each new value sets the default night mode on the main
 * dispatcher. Q and later are left untouched.
 */
package app.initializers

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.common.CoroutineDispatchers
import app.common.Logger
import app.preferences.MyPageSettingsPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DarkModeInitializer(
    private val myPageSettingPref: MyPageSettingsPrefs,
    private val logger: Logger,
    private val dispatchers: CoroutineDispatchers
) : Initializer {
    /**
     * The scope is private and never cancelled in this class, so the collection lasts as long as
     * the process.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun init(application: Application) {
        logger.logInfo("darkModeInitializer # init")

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // An unset key reads as false, which selects light mode.
            myPageSettingPref.prefs.getBoolean("isDarkMode", false).asFlow().distinctUntilChanged()
                .onEach {
                    // 2 and 1 are AppCompatDelegate.MODE_NIGHT_YES and MODE_NIGHT_NO.
                    AppCompatDelegate.setDefaultNightMode(if (it) 2 else 1)
                }
                .flowOn(dispatchers.main)
                .launchIn(scope)
        }
    }
}
