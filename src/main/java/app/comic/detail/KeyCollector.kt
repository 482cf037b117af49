/*
 * For each emitted comic key, starts loading that title and sets the like count stored for that
 * key.
 */
package app.comic.detail

import com.galritec.ui.comic.detail.ComicDetailFragment
import kotlinx.coroutines.flow.FlowCollector

class KeyCollector(private val f: ComicDetailFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val vm = f.viewModel
        vm.loadTitle(value)
        vm._count.value = vm.likePrefs.getLikes(value)
    }
}
