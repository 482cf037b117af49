/*
 * Keeps the episode screen in step with the view model's episodeFlow while the fragment is at
 * least STARTED. Each emitted content sets the toolbar title and an episode count label, then
 * rebinds the list's adapter, item decoration and layout manager. repeatOnLifecycle cancels this
 * collection when the lifecycle falls below STARTED and starts it again on return.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.comic.detail.ComicEpisodesFragment
import app.decoration.EpisodeItemDecoration
import app.episode.EpisodeListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EpisodeListObserver(private val fragment: ComicEpisodesFragment) {
    suspend fun observe() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val binding = fragment.binding
            fragment.viewModel.episodeFlow.collect { contentData ->
                binding.toolbarTitle.text = contentData.title
                // The label counts the items, so 12 items read "12 Episodes" and an empty list
                // reads "0 Episodes".
                binding.allStoryLabel.text = "${contentData.items.size} Episodes"
                with(fragment.binding) {
                    toolbarTitle.text = contentData.title
                    allStoryLabel.text = "${contentData.items.size} Episodes"
                    // Each emission builds a new adapter, and the decoration below is given that
                    // same adapter instance; the previous emission's decoration is removed first.
                    val adapter = EpisodeListAdapter(fragment.viewModel)
                    with(episodeRecyclerView) {
                        this.adapter = adapter
                        while (itemDecorationCount > 0) removeItemDecorationAt(0)
                        addItemDecoration(EpisodeItemDecoration(adapter))
                        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                }
            }
        }
    }
}
