/*
 * Robolectric tests that make Retrofit calls through the app's own AppComponent2 wiring. One test
 * creates a user and stores its key in preferences, then checks that an item call returns that
 * user's coin count. The other checks that a call with no known key fails with 401 and starts
 * SplashActivity with that code in its extras.
 */
package data.api

import app.di.AppComponent2
import com.galritec.AppRun
import com.galritec.GalritecApplication
import com.galritec.data.db.ComicDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ApiRoundTripTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication() as GalritecApplication
    private val component = app.applicationInjector2() as AppComponent2
    private val retrofit = component.retrofitProvider.get()

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    @Test
    fun authenticatedCallSendsTheStoredKey() = runBlocking {
        // runBlocking lets the suspend API methods run on the test thread.
        val user = retrofit.create(AuthApi::class.java).createUser("device-hash")
        component.preferences().setApiKey(user.apiKey)
        assertEquals(user.coinCount, retrofit.create(ItemApi::class.java).findUserItems().coinCount)
    }

    @Test
    fun unknownKeyAnswers401AndRelaunchesTheApp() = runBlocking {
        // runCatching turns the HttpException into a value so the test can check both its code and
        // the relaunch it caused.
        val error = runCatching { retrofit.create(ItemApi::class.java).findUserItems() }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
        val relaunch = shadowOf(app).nextStartedActivity
        assertEquals("com.galritec.ui.splash.SplashActivity", relaunch.component!!.className)
        assertEquals(401, relaunch.getIntExtra("intent_unauthorized_code", 0))
    }
}
