/*
 * Passes list clicks to ComicItem.onClick and ignores clicks on any other item type.
 */
package comic.bookshelf.purchased

import android.view.View
import com.xwray.groupie.Item

internal object ItemClickHandler : (Item<*>, View) -> Unit {

    override fun invoke(item: Item<*>, view: View) {
        (item as? ComicItem)?.onClick(view)
    }
}
