/*
 * Round-trips user state through UserPreferences2. Values set on one instance must read back from
 * a new instance over the same context, including the recovery date through its flow. clear() must
 * leave a fresh instance with an empty API key.
 */
package app.preferences

import android.app.Application
import org.robolectric.RuntimeEnvironment
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferences2Test {

    @Test
    fun writtenUserStateReadsBackFromANewInstance() {
        val context = RuntimeEnvironment.getApplication()
        val prefs: UserPreferences = UserPreferences2(context)
        prefs.setApiKey("key-1")
        prefs.setPurchasedCoins(120)
        prefs.setLoginRewardRecoveryDate(Date(1_700_000_000_000L))

        val reread: UserPreferences = UserPreferences2(context)
        assertEquals("key-1", reread.apiKey)
        assertEquals(120, reread.purchasedCoins)
        // The flow's first emission must be the stored date, compared as epoch milliseconds.
        assertEquals(Date(1_700_000_000_000L), runBlocking { reread.loginRewardRecoveryDateFlow.first() })

        reread.clear()
        assertEquals("", UserPreferences2(context).apiKey)
    }
}
