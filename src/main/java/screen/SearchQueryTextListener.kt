/*
 * Submitting returns true, which tells SearchView the listener handled it, so no default search
 * action runs. Text changes return false and leave SearchView's default handling in place.
 */
package screen

import androidx.appcompat.widget.SearchView
import com.galritec.ui.search.SearchTopFragment

/**
 * The search field's listener: a submitted keyword searches the titles; typing alone does nothing.
 */
class SearchQueryTextListener(private val fragment: SearchTopFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        fragment.viewModel.getSearchKeywordComicTitles(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean = false
}
