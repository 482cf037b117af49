/*
 * An Observer that turns each emitted list of ComicWithTagsUiModel into ComicWithTagsItem rows and
 * hands them to a Groupie GroupAdapter.
 */
package comicfeature

import androidx.lifecycle.Observer
import app.reading.model.ComicWithTagsItem
import app.reading.model.ComicWithTagsUiModel
import com.xwray.groupie.GroupAdapter

/**
 * Puts each published list of feature titles into the adapter, one row per title.
 */
class AdapterSubmitter(private val adapter: GroupAdapter<*>) : Observer<List<ComicWithTagsUiModel>> {
    override fun onChanged(value: List<ComicWithTagsUiModel>) {
        // update replaces the adapter's content with exactly these rows in input order, so an
        // empty list clears it.
        adapter.update(value.map { ComicWithTagsItem(it) })
    }
}
