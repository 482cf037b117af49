/*
 * Re-requests the comic detail each time the view model's keyFlow emits while the fragment is at
 * least started. repeatOnLifecycle cancels collection on stop and starts a fresh launcher and
 * collector on the next start. observe suspends until the lifecycle is destroyed.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.galritec.ui.comic.detail.ComicEpisodesFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EpisodesKeyObserver(private val fragment: ComicEpisodesFragment) {

    suspend fun observe() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { EpisodesKeyLauncher(fragment).start() }
    }

    private class EpisodesKeyLauncher(private val fragment: ComicEpisodesFragment) {

        suspend fun start() {
            fragment.viewModel.keyFlow.collect(EpisodesKeyCollector(fragment))
        }

        private class EpisodesKeyCollector(private val fragment: ComicEpisodesFragment) : FlowCollector<String> {

            /**
             * The key string is ignored. Each emission that reaches here launches
             * requestComicDetail(false) in viewModelScope, so emit returns without waiting for the
             * request.
             */
            override suspend fun emit(value: String) {
                fragment.viewModel.let {
                    it.viewModelScope.launch { it.requestComicDetail(false) }
                }
            }
        }
    }
}
