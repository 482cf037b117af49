package comic.bookshelf.purchased

import android.view.View
import adapter.AdapterItem

internal object ItemClickHandler : (AdapterItem, View) -> Unit {

    /**
     * Clicks on items other than ComicItem are ignored.
     */
    override fun invoke(item: AdapterItem, view: View) {
        (item as? ComicItem)?.onClick(view)
    }
}
