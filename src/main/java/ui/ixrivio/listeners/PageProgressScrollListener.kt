/*
 * Keeps the page seek bar in step with scrolling: each scroll event reads the last fully visible
 * item and either moves the bar or clears the loading flag.
 */
package ui.ixrivio.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

class PageProgressScrollListener(
    private val viewModel: WebtoonZenteTixViewModel,
    private val activity: WebtoonZenteTixActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val targetLayoutManager = recyclerView.layoutManager
        // Throws if the list has no layout manager or uses one that is not a LinearLayoutManager.
        val linearLayoutManager = targetLayoutManager as LinearLayoutManager

        // Position of the last completely visible item, or -1 when there is none
        val lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()

        // -1 means no item is fully on screen, as with an empty list or an item taller than the
        // viewport, and the loading flag is turned off.
        if (lastVisiblePosition == -1) {
            viewModel.loading.setValue(false)
        }

        if (lastVisiblePosition >= 0) {
            // Positions are zero-based but progress is one-based: position 4 shows as 5, and the
            // last of 10 items reaches 10, the max ProgressMaxHandler sets for size 10.
            activity.binding.seekBar.setProgressAndThumb(lastVisiblePosition + 1)
        }
    }
}
