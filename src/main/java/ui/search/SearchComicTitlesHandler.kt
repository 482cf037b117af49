package ui.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galritec.data.entity.ComicTitleWithTags
import com.galritec.data.entity.SearchComicTitlesResponse
import com.galritec.ui.search.SearchTopFragment
import com.galritec.ui.search.SearchTopViewModel

/**
 * Handler for the keyword title search results: shows the number of found titles
 * and lists them in the search tag RecyclerView.
 */
class SearchComicTitlesHandler(
    private val fragment: SearchTopFragment,
    private val viewModel: SearchTopViewModel
) : (SearchComicTitlesResponse) -> Unit {

    /**
     * Hides the titles grid and tag results list and shows the keyword list.
     */
    override fun invoke(response: SearchComicTitlesResponse) {
        // Step 1: apply the visibility/text changes
        fragment.getBinding().swipeRefreshLayout.setVisibility(View.GONE)
        fragment.getBinding().searchWordRecyclerView.setVisibility(View.GONE)
        fragment.getBinding().searchTagRecyclerView.setVisibility(View.VISIBLE)
        fragment.getBinding().keywordListCountText.setVisibility(View.VISIBLE)
        fragment.getBinding().keywordListCountText.setText(
            StringBuilder("Found ").append(response.comicTitles.size).append(" title").toString()
        )
        // An empty result shows the no-match text while the empty list stays visible.
        fragment.getBinding().noMatchText.setVisibility(
            if (response.comicTitles.isEmpty()) View.VISIBLE else View.GONE
        )

        // Step 2: grab the titles
        val titles: List<ComicTitleWithTags> = response.comicTitles

        // Step 3: the query handed on to the adapter
        val suggestion: String? = viewModel.query.value

        // Step 4: get the SearchTagRecyclerView, set has‐fixed‐size & layoutManager
        val recyclerView: RecyclerView = fragment.getBinding().searchTagRecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))

        // Step 5: once the fragment has a view, post the adapter setup
        val anchorView: View? = fragment.view
        if (anchorView != null) {
            // Posted so the adapter gets the anchor view's width after layout.
            recyclerView.post(
                SearchResultsAdapterSetter(recyclerView, viewModel, titles, suggestion, anchorView)
            )
        }
    }
}
