/*
 * While the detail fragment is RESUMED, each lastEpisodeFlow value sets the footer's selected
 * state and the read button: hidden when isLast, otherwise labelled according to listNo.
 */
package app.comic.detail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.R
import com.galritec.ui.comic.detail.ComicDetailFragment

class ReadButtonObserver(private val fragment: ComicDetailFragment) {
    suspend fun observe() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.viewModel.lastEpisodeFlow.collect { footerData ->
                val binding = fragment.binding
                binding.setSelected(footerData.isLast)
                val readButton = binding.footerArea.readButton
                if (footerData.isLast) {
                    readButton.visibility = View.GONE
                } else {
                    readButton.visibility = View.VISIBLE
                    // A listNo above zero puts the read_next_text string before the episode title;
                    // zero or a negative value shows read_free_text instead.
                    readButton.text = if (footerData.listNo > 0) {
                        val nextString = readButton.resources.getString(R.string.read_next_text)
                        "$nextString${footerData.episode.title}"
                    } else {
                        readButton.resources.getString(R.string.read_free_text)
                    }
                }
                // The listener is replaced on every emission, even while the button is hidden, so
                // a click dispatches the most recent footerData.
                readButton.setOnClickListener {
                    fragment.dispatchEpisodeClick(footerData)
                }
            }
        }
    }
}
