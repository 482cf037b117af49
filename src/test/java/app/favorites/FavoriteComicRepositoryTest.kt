/*
 * A Robolectric test that drives the favorites repository, taken from the app's own component, for
 * a signed-in user. It adds two comics and checks the membership query and the collection's
 * contents. It then removes one by single key and one by list, and expects the collection to be
 * empty.
 */
package app.favorites

import app.di.AppComponent2
import com.galritec.GalritecApplication
import com.galritec.data.firestore.FavoriteComic
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteComicRepositoryTest {

    @Test
    fun addedFavoriteIsListedAndRemovedOneIsGone() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as GalritecApplication).applicationInjector2() as AppComponent2
        // Signing in happens before the repository is fetched from its provider.
        component.authRepositoryProvider.get().signInWithCustomToken("fav-user")
        val repository = component.favoriteRepositoryProvider.get()

        repository.addFavoriteComic(FavoriteComic(key = "c1", title = "One", favoriteCount = 3))
        repository.addFavoriteComic(FavoriteComic(key = "c2", title = "Two"))
        assertTrue(repository.isFavoriteComic("c1"))
        val listed = repository.getFavoritesCollection().get().await().toObjects(FavoriteComic::class.java)
        assertEquals(listOf("One", "Two"), listed.map { it.title })
        // Only the first entry was given a favoriteCount, so the 3 must survive the round trip
        // through toObjects.
        assertEquals(3, listed[0].favoriteCount)

        repository.removeFavoriteComic("c1")
        repository.removeFavoriteComics(listOf("c2"))
        assertFalse(repository.isFavoriteComic("c1"))
        assertTrue(repository.getFavoritesCollection().get().await().isEmpty)
    }
}
