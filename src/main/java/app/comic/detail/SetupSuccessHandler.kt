/*
 * Success callback for the favorites document get. It carries the title response, histories,
 * favorite flag and like count captured earlier, and it launches ViewDataSetupCoroutine on the IO
 * dispatcher within viewModelScope for each snapshot.
 */
package app.comic.detail

import androidx.lifecycle.viewModelScope
import history.EpisodeHistory as ComicHistory2
import com.google.firebase.firestore.DocumentSnapshot
import com.galritec.data.entity.FindComicTitleResponse
import kotlinx.coroutines.launch

class SetupSuccessHandler(private val vm: ComicDetailViewModel, private val src: FindComicTitleResponse, private val episodes: List<ComicHistory2>, private val isFavorite: Boolean, private val count: Int) : Function1<DocumentSnapshot, Unit> {
    override fun invoke(data: DocumentSnapshot) {
        // Firestore calls this listener on the main thread by default and the setup suspends, so
        // the work moves into a coroutine.
        vm.viewModelScope.launch(context = kotlinx.coroutines.Dispatchers.IO) {
            ViewDataSetupCoroutine(vm, src, episodes, data, isFavorite, count)
        }
    }
}
