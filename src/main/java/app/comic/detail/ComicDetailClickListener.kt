package app.comic.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import event.ComicEventData
import com.galritec.ui.comic.detail.ComicDetailFragment
import kotlinx.coroutines.launch

class ComicDetailClickListener(
    val fragment: ComicDetailFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind picks the action: 0 toggles help, 1 goes back, 2 shows sharing, and any other
        // value opens the episode list.
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.help(!viewModel.helpVisible.value)
            }
            1 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val viewModel = fragment.viewModel
                // Runs ShareVisibilitySuspend with true and null inside the view model scope.
                viewModel.viewModelScope.launch(block = ShareVisibilitySuspend(viewModel, true, null))
            }
            else -> {
                val viewModel = fragment.viewModel
                // The Top screen shows the episode list (page 6) on Clear.
                viewModel.events.postValue(ComicEventData.Clear)
            }
        }
    }
}
