/*
 * Each call replaces the contents of the adapter's itemAdapter section with one WatchCmItem built
 * from the given state and the adapter's click callback.
 */
package app.reading.model

import com.galritec.ui.comic.common.WatchItem as WatchCmItem
import com.galritec.ui.comic.common.WatchCmState

class ReadCheckStateCollector(
    private val adapter: ReadTypeListAdapter
) {

    suspend operator fun invoke(state: WatchCmState) {
        adapter.itemAdapter.update(listOf(WatchCmItem(state, adapter.onItemClickListener)))
    }
}
