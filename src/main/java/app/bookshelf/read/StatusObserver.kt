/*
 * Pushes every emitted LoadState to the fragment's adapter by assigning its state property.
 */
package app.bookshelf.read

import com.galritec.ui.comic.bookshelf.read.ReadComicsFragment
import ui.pagination.LoadState

class StatusObserver(val fragment: ReadComicsFragment) : (LoadState) -> Unit {
    override fun invoke(status: LoadState) {
        fragment.adapter.state = status
    }
}
