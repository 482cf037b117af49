/*
 * Stops the swipe-refresh spinner once any non-null load result arrives; null values are ignored.
 */
package sd

import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment
import app.common.AdLoadState

class RefreshResultHandler(
    private val fragment: FavoriteComicsFragment
) : (AdLoadState?) -> Unit {
    override fun invoke(it: AdLoadState?) {
        if(it != null) {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
