/*
 * Serves both SwipeRefreshLayout callbacks, reading the fragment's binding and view model only
 * when called.
 */
package app.favorites

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment

/**
 * Pull to refresh of the favourites list: the list decides whether it can still scroll up, and a
 * pull loads the favourites again.
 */
class SwipeRefreshHandler(private val fragment: FavoriteComicsFragment) :
    SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Direction -1 means upward; while the list can still scroll up, a pull scrolls it instead of
     * refreshing.
     */
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: android.view.View?): Boolean =
        fragment.binding.recyclerView.canScrollVertically(-1)

    override fun onRefresh() {
        fragment.viewModel.value.request()
    }
}
