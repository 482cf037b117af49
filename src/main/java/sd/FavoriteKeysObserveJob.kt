/*
 * While the fragment is at least STARTED, collects key lists and, only outside edit mode, starts
 * deleteFavoriteItemsJob for each non-empty list.
 */
package sd

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment
import kotlinx.coroutines.launch
import app.sylevex.SyleVexMode

suspend fun FavoriteComicsFragment.observeFavoriteKeys(vm: FavoriteComicsViewModel) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        vm.deleteKeysChannelView.collect {
            // Keys are only synced while not in edit mode
            if (it.isNotEmpty() && vm.displayMode.value == SyleVexMode.DEFAULT)
                // Running in viewModelScope means the deletion is not cancelled when
                // repeatOnLifecycle stops collecting.
                vm.viewModelScope.launch {
                    deleteFavoriteItemsJob(vm, it)
                }
        }
    }
}
