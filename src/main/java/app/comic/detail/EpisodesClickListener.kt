/*
 * Handles clicks on the episodes screen by the index it was built with: 0 goes back through the
 * activity's back dispatcher, and any other index toggles sort visibility on the view model.
 */
package app.comic.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import com.galritec.ui.comic.detail.ComicEpisodesFragment
import kotlinx.coroutines.launch

class EpisodesClickListener(private val fragment: ComicEpisodesFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {
                // An empty replay cache gives true; a cached true gives false.
                val list = fragment.viewModel.coinFlow.replayCache
                fragment.viewModel.let {
                    // Flip the state from the latest replayed value
                    val toggled = list.isEmpty() || !list[0]
                    // Runs on Dispatchers.IO in viewModelScope, so it outlives this click and the
                    // fragment's view.
                    it.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { it.SortVisibilitySuspend(toggled) }
                }
            }
        }
    }
}
