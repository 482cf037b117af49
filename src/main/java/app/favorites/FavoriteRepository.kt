/*
 * Declares favorite-comic operations by comic key: adding one, removing one or several, checking
 * whether one is a favorite, and returning the backing Firestore collection.
 */
package app.favorites

import com.google.firebase.firestore.CollectionReference
import com.galritec.data.firestore.FavoriteComic

interface FavoriteRepository {
    suspend fun removeFavoriteComics(comicKeys: List<String>)
    suspend fun removeFavoriteComic(comicKey: String)
    fun getFavoritesCollection(): CollectionReference
    suspend fun addFavoriteComic(favoriteComic: FavoriteComic)
    suspend fun isFavoriteComic(comicKey: String): Boolean
}
