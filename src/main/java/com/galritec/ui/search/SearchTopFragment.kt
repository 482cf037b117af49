/*
 * Builds the search screen, whose state is held in a view model scoped to the host activity and
 * created through the factory passed to the constructor. When the view is created, the binding is
 * inflated and the search field, swipe-to-refresh and back arrow are wired to the view model. The
 * view model is also registered on the fragment's lifecycle, and the shared query-observing
 * coroutine is started. Three handler objects then observe the view model's search information,
 * keyword results and tag results. All of these read the binding through getBinding, so they rely
 * on onCreateView having run first.
 */
package com.galritec.ui.search

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galritec.R
import ui.databinding.SearchFragmentBinding
import kotlinx.coroutines.launch
import ui.search.observeSearchQuery
import ui.search.SearchComicTitlesHandler
import screen.SearchQueryTextListener
import ui.search.TagSearchResultsHandler
import ui.search.TitleSearchResultsHandler

class SearchTopFragment(
  private val viewModelFactory: ViewModelProvider.Factory
) : Fragment(), ScreenParams {
  val screenName: String = "search/top"

  override fun screenName(): String = screenName

  /**
   * activityViewModels returns the instance held by the host activity, so other fragments in the
   * same activity see the same query and results.
   */
  val viewModel: SearchTopViewModel by activityViewModels { viewModelFactory }
  private var binding: SearchFragmentBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = SearchFragmentBinding.inflate(
      inflater,
      container,
      false
    ).apply {
      // Using the view lifecycle stops the binding's LiveData observation when the view is
      // destroyed, even if the fragment instance stays alive.
      lifecycleOwner = viewLifecycleOwner
      setViewModel(this@SearchTopFragment.viewModel)
      searchView.apply {
        // Setting both the default and the current iconified flag to false keeps the field
        // expanded instead of showing only a search icon.
        setIconifiedByDefault(false)
        isIconified = false
        isSubmitButtonEnabled = false
        setOnQueryTextListener(SearchQueryTextListener(this@SearchTopFragment))
        queryHint = searchView.resources.getString(R.string.search_view_query_hint)
      }

      // The refresh gesture clears the query and fetches the search information again.
      swipeRefreshLayout.setOnRefreshListener { this@SearchTopFragment.viewModel.reload() }
      backArrow.setOnClickListener {
        activity?.onBackPressedDispatcher?.onBackPressed()
      }

    }

    lifecycle.addObserver(viewModel)

    // The coroutine is cancelled along with the view lifecycle, so each new view starts its own
    // collection.
    viewLifecycleOwner.lifecycleScope.launch {
      observeSearchQuery(this@SearchTopFragment, viewModel)
    }

    viewModel.comicTitleSearchInformation.observe(viewLifecycleOwner, TitleSearchResultsHandler(this, viewModel, viewModel))
    viewModel.searchComicTitles.observe(viewLifecycleOwner, SearchComicTitlesHandler(this, viewModel))
    viewModel.tagSearchComicTitles.observe(viewLifecycleOwner, TagSearchResultsHandler(this, viewModel))

    return getBinding().root
  }

  override fun buildExtras(): Bundle? = null

  /**
   * Throws IllegalArgumentException if called before onCreateView has set the binding.
   */
  fun getBinding(): SearchFragmentBinding =
    requireNotNull(binding)

  companion object {
    private const val DEFAULT_INDEX = 0
  }
}
