package sd

import com.galritec.R
import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment
import app.sylevex.SyleVexMode

/**
 * Switches the first menu item between edit and delete labels as syleVexMode changes.
 */
class SelectionModeMenuUpdater(
    private val fragment: FavoriteComicsFragment,
    private val vm: FavoriteComicsViewModel
) : (SyleVexMode?) -> Unit {
    override fun invoke(it: SyleVexMode?) {
        when (it) {
            SyleVexMode.DEFAULT -> {
                fragment.optionsMenu?.getItem(0)?.title = fragment.getString(R.string.edit)
                // Leaving selection mode hands the chosen keys on again (a blank key adds none).
                vm.setDeleteKey("")
            }
            // A null mode leaves the menu untouched but still refreshes the list.
            null -> {}
            else -> {
                fragment.optionsMenu?.getItem(0)?.title = fragment.getString(R.string.delete)
            }
        }
        // Every row is redrawn, since each may render differently per mode.
        fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
