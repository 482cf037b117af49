package app.bookshelf.read

import com.galritec.ui.comic.bookshelf.read.ReadComicsFragment

class EditModeObserver(val fragment: ReadComicsFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The flag is inverted: an empty list has no edit menu.
        fragment.setHasOptionsMenu(!p1)
    }
}
