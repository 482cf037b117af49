/*
 * Replaces the fragment's adapter contents with each emitted list, wrapping every model in a
 * ReadComicItem.
 */
package app.bookshelf.read

import com.galritec.ui.comic.bookshelf.read.ReadComicsFragment

class ReadComicsListObserver(val fragment: ReadComicsFragment) : (List<ReadComicUiModel>) -> Unit {
    override fun invoke(items: List<ReadComicUiModel>) {
        fragment.adapter.update(items.map { ReadComicItem(it) })
    }
}
