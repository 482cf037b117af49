/*
 * While the fragment's lifecycle is at least RESUMED, hands comicListState an object whose b binds
 * each received list to the fragment with false. repeatOnLifecycle cancels the block when the
 * lifecycle falls below RESUMED and reruns it on resume, and returns only once the lifecycle is
 * destroyed.
 */
package app.ixvilia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.comic.top.IxviLiaFragment
import com.galritec.ui.comic.top.IxviLiaViewModel
import com.galritec.ui.comic.top.TopComicViewModel
import km.h_2

suspend fun observeIxviLia(
    fragment: IxviLiaFragment,
    viewModel: IxviLiaViewModel
) {
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.comicListState
            .m(
                object : h_2<List<TopComicViewModel>> {
                    override suspend fun b(value: List<TopComicViewModel>) {
                        // Binds fragment.viewModel, not the viewModel parameter passed to
                        // observeIxviLia.
                        fragment.bindComicListState(value, fragment.viewModel, false)
                    }
                }
            )
    }
}
