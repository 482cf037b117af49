/*
 * While the fragment is at least STARTED, every value emitted by the view model's coinFlow strips
 * all child views from the episode RecyclerView.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.comic.detail.ComicEpisodesFragment

class EpisodeClearObserver(private val fragment: ComicEpisodesFragment) {
    suspend fun observe() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.coinFlow.collect {
                fragment.binding.episodeRecyclerView.removeAllViews()
            }
        }
    }
}
