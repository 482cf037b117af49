package ui.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comic.detail.AdapterSetupTask
import com.galritec.data.entity.TagSearchComicTitlesResponse
import com.galritec.ui.search.SearchTopFragment
import com.galritec.ui.search.SearchTopViewModel

/**
 * Handler for the tag search results: shows the current query as tag name
 * and lists the found titles in the search word RecyclerView.
 */
class TagSearchResultsHandler(
    private val fragment: SearchTopFragment,
    private val viewModel: SearchTopViewModel
) : (TagSearchComicTitlesResponse) -> Unit {

    /**
     * Shows the search word list and hides both the grid and the keyword list.
     */
    override fun invoke(response: TagSearchComicTitlesResponse) {
        // 1) Toggle visibility
        fragment.getBinding().swipeRefreshLayout.setVisibility(View.GONE)
        fragment.getBinding().searchWordRecyclerView.setVisibility(View.VISIBLE)
        fragment.getBinding().searchTagRecyclerView.setVisibility(View.GONE)
        fragment.getBinding().keywordListCountText.setVisibility(View.GONE)

        // 2) Pull out the titles
        val titles = response.comicTitles

        // 3) Show the current query as the tag name
        val tagText = viewModel.query.value
        fragment.getBinding().tagName.setText(tagText)

        val recyclerView: RecyclerView = fragment.getBinding().searchWordRecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))

        // 4) Once the fragment has a view, post the adapter setup
        val anchorView: View? = fragment.view
        if (anchorView != null) {
            // Skipped when the fragment has no view, so the list keeps its previous adapter.
            recyclerView.post(AdapterSetupTask(recyclerView, viewModel, titles, anchorView))
        }
    }
}
