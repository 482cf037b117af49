package app.zentetix.actions

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.galritec.R
import com.galritec.ui.comic.viewer.ZenteTixActivity
import com.galritec.ui.comic.viewer.ViewerError
import com.galritec.ui.signup.SignUpActivity
import com.galritec.ui.signup.SignUpViewModel
import kotlinx.coroutines.launch

/**
 * The owner and action types depend on clickAction. With 0, owner is a ZenteTixActivity and
 * action is a ViewerError. With 1, action is a View. Any other value means owner is a
 * SignUpActivity and action is the retry-sign-in SuccessState event. A mismatch throws ClassCastException.
 */
class ActionClickListener(
    private val clickAction: Int,
    private val owner: Any,
    private val action: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (clickAction) {
            showErrorClickAction -> {
                val activity = (owner as ZenteTixActivity)
                activity.showErrorDialog(action as ViewerError)
            }
            clearCacheAction -> {
                val view = action as View
                val context: Context = view.context
                // Deletes the whole cache directory tree, not just comic files. The toast confirms
                // completion regardless of the result.
                context.cacheDir.deleteRecursively()
                Toast.makeText(context, R.string.delete_cache_complete, Toast.LENGTH_SHORT).show()
            }
            else -> {
                (owner as SignUpActivity).apply {
                    val event = action as SignUpViewModel.UiEvent.SuccessState
                    viewModel.value.apply {
                        // Retries linking on the sign-up view model's scope, using the user id
                        // carried by the event.
                        viewModelScope.launch { retryLinkUser(event.firebaseUserId) }
                    }
                }
            }
        }
    }

    companion object {
        private const val showErrorClickAction = 0
        private const val clearCacheAction = 1
    }
}
