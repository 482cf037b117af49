/*
 * Keeps each user's favorite comics in Firestore at favorites/{apiKey}/comic_titles. Single adds,
 * removes and lookups use the comic key as the document id, while bulk removal queries the key
 * field instead. Each path build force-unwraps apiKey, so every call throws when it is null.
 */
package app.favorites

import app.auth.AuthRepository
import app.common.Logger
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.galritec.data.firestore.FavoriteComic
import firestore.getFirestore
import kotlinx.coroutines.tasks.await

internal class FavoriteComicRepositoryImpl(
    private val authRepository: AuthRepository,
    private val logger: Logger
) : FavoriteRepository {

    /**
     * Takes the Firestore instance as a parameter so batch removal can query and batch on one
     * instance.
     */
    fun getComicCollection(firestore: FirebaseFirestore): CollectionReference {
        return firestore.collection(FAVORITES)
            .document(authRepository.apiKey!!)
            .collection(COMICS)
    }

    override fun getFavoritesCollection(): CollectionReference {
        return Firebase.getFirestore()
            .collection(FAVORITES)
            .document(authRepository.apiKey!!)
            .collection(COMICS)
    }

    override suspend fun addFavoriteComic(comic: FavoriteComic) {
        val documentRef =
            getComicCollection(Firebase.getFirestore()).document(comic.key)
        // The comic's key becomes the document id, and set replaces any existing document with
        // that id.
        documentRef.set(comic).await()
    }

    override suspend fun removeFavoriteComics(list: List<String>) {
        val firestore = Firebase.getFirestore()
        val batch = firestore.batch()
        // whereIn accepts at most 10 values per query
        list.chunked(10).forEach { batchIds ->
            val snapshot =
                getComicCollection(firestore)
                    .whereIn("key", batchIds)
                    .get().await()
            for (document in snapshot) {
                batch.delete(document.reference)
            }
        }
        // Commit the batch
        batch.commit().await()
    }

    override suspend fun removeFavoriteComic(comicKey: String) {
        val documentRef =
            getComicCollection(Firebase.getFirestore()).document(comicKey)
        documentRef.delete().await()
    }

    override suspend fun isFavoriteComic(comicKey: String): Boolean {
        val doc = getComicCollection(Firebase.getFirestore()).document(comicKey).get()
            .await()
        // True only when a document with exactly this id exists.
        return doc.exists()
    }

    companion object {
        private const val FAVORITES = "favorites"
        private const val COMICS = "comic_titles"
    }

}
