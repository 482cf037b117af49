package app.bookshelf.read

import com.galritec.ui.comic.bookshelf.read.ReadComicsFragment

class EditModeObserver(val fragment: ReadComicsFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The flag is inverted, so true puts the fragment out of edit mode.
        fragment.setEditMode(!p1)
    }
}
