/*
 * Runnable posted to a RecyclerView. When it runs, it installs a SearchKeywordTitleAdapter built
 * from the given titles and query.
 */
package ui.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galritec.data.entity.ComicTitleWithTags
import com.galritec.ui.search.SearchTopViewModel
import ui.search.adapter.SearchKeywordTitleAdapter

class SearchResultsAdapterSetter(
    private val recyclerView: RecyclerView,
    private val viewModel: SearchTopViewModel,
    private val titles: List<ComicTitleWithTags>,
    private val query: String?,
    private val anchorView: View
) : Runnable {
    override fun run() {
        // The width is read when the task runs, so a 1000 px anchor gives 250.
        recyclerView.adapter = SearchKeywordTitleAdapter(viewModel, titles, query, anchorView.getWidth()/4)
    }
}
