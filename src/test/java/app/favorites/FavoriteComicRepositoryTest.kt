package app.favorites

import android.app.Application
import app.auth.AuthRepositoryImpl
import app.common.Env
import app.common.TimberLogger
import app.time.inject.LocalCrashlyticsService
import com.galritec.data.firestore.FavoriteComic
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteComicRepositoryTest {

    @Test
    fun addedFavoriteIsListedAndRemovedOneIsGone() = runBlocking {
        val env = Env("http://localhost/", "http://localhost/", "1.0", "1", "com.galritec", "dev", false, "", "", "", "", "")
        val logger = TimberLogger(LocalCrashlyticsService(), env)
        val auth = AuthRepositoryImpl(env, logger)
        auth.signInWithCustomToken("fav-user")
        val repository = FavoriteComicRepositoryImpl(auth, logger)

        repository.addFavoriteComic(FavoriteComic(key = "c1", title = "One", favoriteCount = 3))
        repository.addFavoriteComic(FavoriteComic(key = "c2", title = "Two"))
        assertTrue(repository.isFavoriteComic("c1"))
        val listed = repository.getFavoritesCollection().get().await().toObjects(FavoriteComic::class.java)
        assertEquals(listOf("One", "Two"), listed.map { it.title })
        assertEquals(3, listed[0].favoriteCount)

        repository.removeFavoriteComic("c1")
        repository.removeFavoriteComics(listOf("c2"))
        assertFalse(repository.isFavoriteComic("c1"))
        assertTrue(repository.getFavoritesCollection().get().await().isEmpty)
    }
}
