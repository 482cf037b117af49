/*
 * While the fragment is RESUMED, each false value from the view model's userId flow clears
 * userPrefs and then starts a refresh.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.galritec.ui.comic.detail.ComicDetailFragment
import kotlinx.coroutines.launch

class ComicDetailStateObserver(private val fragment: ComicDetailFragment) {
    suspend fun observe() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val viewModel = fragment.viewModel
            viewModel.userId.collect { isLogged ->
                if (!isLogged) {
                    viewModel.userPrefs.clear()
                    // Launching in viewModelScope lets refresh keep running after this
                    // lifecycle-bound collection is cancelled when the fragment leaves RESUMED.
                    viewModel.viewModelScope.launch {
                        viewModel.refresh()
                    }
                }
            }
        }
    }
}
