/*
 * Keeps the favorites screen in step with the view model's list while STARTED: a non-empty list
 * shows the RecyclerView with a fresh adapter and the options menu, and an empty one shows the
 * text view and hides the menu.
 */
package sd

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment

suspend fun FavoriteComicsFragment.observeFavoriteList(vm: FavoriteComicsViewModel) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        vm.favoriteComicsChannelView.collect {
            if (it.isNotEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.adapter = FavoriteComicsAdapter(vm,it)
                binding.textView.visibility = View.GONE
                setHasOptionsMenu(true)
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.textView.visibility = View.VISIBLE
                setHasOptionsMenu(false)
            }
        }
    }
}
