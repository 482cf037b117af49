package ui.search

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comic.detail.DispatchClickListener
import ui.search.adapter.ComicTitleAdapter
import com.galritec.R
import com.galritec.data.entity.ComicTitle
import com.galritec.data.entity.ComicTitleSearchInformationResponse
import com.galritec.ui.search.SearchTopFragment
import com.galritec.ui.search.SearchTopViewModel
import ui.databinding.ButtonBinding

/**
 * Handler for the title search information: shows its titles in a grid and,
 * once, adds a button for each of its keywords to the flow layout.
 */
class TitleSearchResultsHandler(
    private val fragment: SearchTopFragment,
    private val viewModel: SearchTopViewModel,
    private val sharedViewModel: SearchTopViewModel
) : (ComicTitleSearchInformationResponse) -> Unit {

    override fun invoke(response: ComicTitleSearchInformationResponse) {
        // Shows the titles grid and hides the keyword and tag result lists.
        fragment.getBinding().searchView.clearFocus()
        fragment.getBinding().noMatchText.setVisibility(View.GONE)
        fragment.getBinding().keywordListCountText.setVisibility(View.GONE)
        fragment.getBinding().searchWordRecyclerView.setVisibility(View.GONE)
        fragment.getBinding().searchTagRecyclerView.setVisibility(View.GONE)
        fragment.getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE)

        val titles: List<ComicTitle> = response.popularTitles

        val recyclerView: RecyclerView = fragment.getBinding().recyclerView
        recyclerView.setHasFixedSize(true)

        // Convert 4dp/10dp to pixels:
        val horizontalSpacing: Int = (4 * recyclerView.context.resources.displayMetrics.density + 0.5f).toInt()
        val verticalSpacing: Int   = (10 * recyclerView.context.resources.displayMetrics.density + 0.5f).toInt()
        // Without this check every response would add another decoration and the spacing would
        // stack.
        if (!viewModel.isInitialized) {
            // Only add SpacingItemDecoration once:
            recyclerView.addItemDecoration(
                SpacingItemDecoration(horizontalSpacing, verticalSpacing)
            )
        }

        // Once the fragment has a view, post the adapter setup to the RecyclerView
        val anchorView: View? = fragment.view
        if (anchorView != null) {
            // Posted so the task runs after the RecyclerView has been laid out; with no fragment
            // view no adapter is set.
            // Three columns of the anchor view's width, 40 px narrower each.
            recyclerView.post { recyclerView.adapter = ComicTitleAdapter(viewModel, titles, anchorView.width / 3 - 40) }
        }

        // Set a horizontal GridLayoutManager with 3 spans
        val layoutManager = GridLayoutManager(recyclerView.context, 3, RecyclerView.HORIZONTAL, false)
        recyclerView.setLayoutManager(layoutManager)

        // Populate the flow layout once (guarded by sharedViewModel)
        if (!sharedViewModel.isInitialized) {
            val keywords: List<String> = response.tags
            for (keyword in keywords) {
                val binding = fragment.getBinding()
                val inflater = LayoutInflater.from(fragment.context)

                val flowButton: ButtonBinding = ButtonBinding.inflate(inflater)

                flowButton.button.setText(keyword)
                flowButton.button.setTextColor(fragment.resources.getColor(R.color.flow_text, null))

                // A generated id is needed before the button can be referenced by the flow layout.
                flowButton.button.setId(View.generateViewId())
                // The button is added to the ConstraintLayout and then referenced by the flow
                // layout, which positions it.
                binding.constraint.addView(flowButton.button)
                binding.flowLayout.addView(flowButton.button)

                // Wire up click behavior for each generated button
                flowButton.button.setOnClickListener(DispatchClickListener(9, fragment, keyword))
            }

            // Mark that we have already added all keyword buttons:
            sharedViewModel.isInitialized = true
        }

        // Stop the SwipeRefreshLayout animation
        fragment.getBinding().swipeRefreshLayout.setRefreshing(false)
    }
}
