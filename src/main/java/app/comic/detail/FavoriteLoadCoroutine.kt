package app.comic.detail

import history.EpisodeHistory as ComicHistory2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.galritec.data.entity.FindComicTitleResponse

suspend fun FavoriteLoadCoroutine(vm: ComicDetailViewModel, key: String, src: FindComicTitleResponse, episodes: List<ComicHistory2>, count: Int) {
    // The favorite flag is read before the document request, so it is fixed before the snapshot
    // arrives.
    val isFavorite = vm.favoriteComicRepo.isFavoriteComic(key)
    val docRef = vm.favoriteComicRepo.getFavoritesCollection().document(key)
    // Only success is handled; if the get fails, no title data or Ready state is emitted.
    docRef.get().addOnSuccessListener(OnSuccessListener<DocumentSnapshot>(SetupSuccessHandler(vm, src, episodes, isFavorite, count)))
}
