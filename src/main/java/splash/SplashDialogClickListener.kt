/*
 * Acts on a press of a splash dialog button, with the action picked by the kind given at
 * construction; the pressed button (which) is ignored. Kind 0 closes the activity. Kind 1 clears
 * the stored user data, scheduled notices and the database off the main thread, then creates a new
 * user. Any other kind resumes start-up by storing the intent's url extra on the view model and
 * then creating, linking or, after a pause, reporting success.
 */
package splash

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.auth.AuthSettings
import com.galritec.ui.splash.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashDialogClickListener(
    val activity: SplashActivity,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                activity.finish()
            }

            1 -> { // wipe local user state, then create a new user
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.userPreferences.clear()
                    viewModel.selreMexNoticeWorkerManager.cancelAll()
                    viewModel.openDb.clearAll()
                    viewModel.loginRewardNoticeWorkerManager.cancel()
                    // The clearing steps run on the IO dispatcher, and createUser then runs on the
                    // main dispatcher, where it assigns its event values.
                    withContext(viewModel.dispatchers.main) {
                        viewModel.createUser()
                    }
                }
            }

            else -> { // continue start-up
                val viewModel = activity.viewModel
                viewModel.pendingUrl = activity.intent.getStringExtra("url")
                viewModel.viewModelScope.launch {
                    when {
                        // This check comes first, so a missing user code or a NONE config creates
                        // a user even when the linking flag is set.
                        viewModel.authRepository.config == AuthSettings.NONE || viewModel.userPreferences.userCode.isEmpty() -> viewModel.createUser()
                        viewModel.userPreferences.isLinking -> viewModel.linkUser()
                        else -> {
                            // Only an existing, non-linking user gets this 1500 ms pause before
                            // success is signalled directly.
                            delay(1500)
                            viewModel.successEvent.value = Unit
                        }
                    }
                }
            }
        }
    }
}
