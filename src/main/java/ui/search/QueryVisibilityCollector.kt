package ui.search

import android.view.View
import com.galritec.ui.search.SearchTopFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for SearchTopViewModel.queryFlow updates
 * while the fragment’s lifecycle is RESUMED.
 */
class QueryVisibilityCollector(
    private val fragment: SearchTopFragment
) : FlowCollector<String> {

    /**
     * Receives each emitted query, including the empty one, so both views are always toggled back.
     */
    override suspend fun emit(value: String) {
        // While a query is set, the tag name replaces the search view
        if (value.length > 0) {
            fragment.getBinding().searchView.setVisibility(View.GONE)
            fragment.getBinding().tagName.setVisibility(View.VISIBLE)
        } else {
            fragment.getBinding().searchView.setVisibility(View.VISIBLE)
            fragment.getBinding().tagName.setVisibility(View.GONE)
        }
    }
}
