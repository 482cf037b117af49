/*
 * Keeps the login reward notice scheduled. From init on, each distinct login reward recovery date
 * from user preferences is passed to the alarm manager's schedule. The collection runs in a
 * private scope that this class never cancels.
 */
package app.initializers

import android.app.Application
import app.common.Logger
import app.preferences.UserPreferences2
import app.selremex.LoginRewardNoticeAlarmManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WorkerInitializer(
    private val userPreferences: UserPreferences2,
    private val loginRewardNoticeWorkerManager: LoginRewardNoticeAlarmManager,
    private val logger: Logger
) : Initializer {
    private val scope = CoroutineScope(SupervisorJob())

    override fun init(application: Application) {
        logger.logInfo("WorkerInitializer # init")
        // The scope has no dispatcher, so the collection runs on Dispatchers.Default.
        userPreferences.loginRewardRecoveryDateFlow.distinctUntilChanged()
            .onEach {
                // Equal consecutive dates are filtered out upstream, so schedule runs only when
                // the date changes.
                loginRewardNoticeWorkerManager.schedule(it)
            }
            .launchIn(scope)
    }
}
