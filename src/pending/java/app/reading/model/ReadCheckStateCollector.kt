package app.reading.model

import com.galritec.ui.comic.common.WatchCmItem
import com.galritec.ui.comic.common.WatchCmState

/**
 * Replaces the watch-CM section with a single item for the given state.
 */
class ReadCheckStateCollector(
    private val adapter: ReadTypeListAdapter
) {

    suspend operator fun invoke(state: WatchCmState) {
        adapter.itemAdapter.s(listOf(WatchCmItem(state, adapter.onItemClickListener)))
    }
}
