/*
 * Handles a viewer dialog button by an integer action code. Code 0 reloads episode detail, code 1
 * finishes the activity, and any other value starts the intent built by fallbackRouter.
 */
package app.zentetix.actions

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.galritec.ui.comic.viewer.ZenteTixActivity
import kotlinx.coroutines.launch

class ViewerDialogClickListener(
    private val activity: ZenteTixActivity,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            DISMISS_AND_REFRESH_TYPE -> {
                // Runs in viewModelScope, so the reload is cancelled if the view model is cleared.
                with(activity.viewModel) { viewModelScope.launch { findEpisodeDetail() } }
            }
            DISMISS_AND_FINISH_TYPE -> {
                activity.finish()
            }
            else -> {
                val intent = activity.fallbackRouter.createIntent(activity)
                activity.startActivity(intent)
            }
        }
    }

    companion object {
        private const val DISMISS_AND_REFRESH_TYPE = 0
        private const val DISMISS_AND_FINISH_TYPE = 1
    }
}
