/*
 * Keeps the favorite button's selected state in step with the view model's count while the detail
 * fragment is resumed. Collection stops on pause and restarts with a new collector on resume.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.comic.detail.ComicDetailFragment
import kotlinx.coroutines.flow.FlowCollector

class ComicDetailFavoriteObserver(private val fragment: ComicDetailFragment) {

    suspend fun observe() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { FavoriteStateLauncher(fragment).start() }
    }

    private class FavoriteStateLauncher(private val fragment: ComicDetailFragment) {

        suspend fun start() {
            fragment.viewModel.count.collect(FavoriteStateCollector(fragment))
        }

        private class FavoriteStateCollector(private val fragment: ComicDetailFragment) : FlowCollector<Int> {

            override suspend fun emit(value: Int) {
                // A count of 3 selects the button; 0 or any negative count deselects it.
                fragment.binding.bottomBar.favoriteButton.isSelected = value > 0
            }
        }
    }
}
