/*
 * Loads favorite data for one comic key by asking the repository whether the key is a favorite,
 * then getting that key's document from the Firestore favorites collection. A successful get hands
 * the snapshot, along with the title response, histories and like count, to SetupSuccessHandler.
 */
package app.comic.detail

import history.EpisodeHistory as ComicHistory2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.galritec.data.entity.FindComicTitleResponse
import androidx.lifecycle.viewModelScope
import com.galritec.R
import event.ComicEventData
import kotlinx.coroutines.launch

suspend fun FavoriteLoadCoroutine(vm: ComicDetailViewModel, key: String, src: FindComicTitleResponse, episodes: List<ComicHistory2>, count: Int) {
    val isFavorite = vm.favoriteComicRepo.isFavoriteComic(key)
    val docRef = vm.favoriteComicRepo.getFavoritesCollection().document(key)
    // A failed get ends in the Error state with the connection message, as a failed title request
    // does.
    docRef.get().addOnSuccessListener(OnSuccessListener<DocumentSnapshot>(SetupSuccessHandler(vm, src, episodes, isFavorite, count)))
        .addOnFailureListener { e ->
            vm.events.postValue(ComicEventData.Error(vm.resolver.getString(R.string.common_connection_error_message)))
            // emit suspends and the failure callback is not a coroutine, so the Error state is
            // emitted from a launched coroutine.
            vm.viewModelScope.launch { vm.uiStateInput.emit(ComicDetailViewModel.UiState.Error(e)) }
        }
}
