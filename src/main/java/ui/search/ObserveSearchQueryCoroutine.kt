package ui.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.search.SearchTopFragment
import com.galritec.ui.search.SearchTopViewModel

/**
 * Collects [SearchTopViewModel.queryFlow] while the fragment is RESUMED and lets
 * [QueryVisibilityCollector] update the UI for every emitted query.
 *
 * @param fragment The hosting Fragment (used for lifecycle and UI access).
 * @param viewModel The SearchTopViewModel whose queryFlow we collect.
 */
suspend fun observeSearchQuery(
    fragment: SearchTopFragment,
    viewModel: SearchTopViewModel
) {
    // Collection stops when the fragment leaves RESUMED and restarts from scratch on the next
    // resume.
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.query.collect(QueryVisibilityCollector(fragment))
    }
}
