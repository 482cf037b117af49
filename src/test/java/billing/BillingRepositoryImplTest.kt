/*
 * Connects the app's billing repository, taken from the application's component, to the store
 * under Robolectric. It checks that the repository reaches an OK connection with no purchases on
 * record. The outcome is read from the purchase-state flow after the main looper has run.
 */
package billing

import android.os.Looper
import app.di.AppComponent2
import com.galritec.GalritecApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingRepositoryImplTest {

    @Test
    fun connectsToTheStoreAndEndsUnpaid() {
        val component = (RuntimeEnvironment.getApplication() as GalritecApplication).applicationInjector2() as AppComponent2
        val repository = component.billingRepository()

        assertTrue(repository.connectToPlayBillingService())
        // Runs the queued main-thread callbacks so the connection result can reach the state flow.
        shadowOf(Looper.getMainLooper()).idle()

        // Skips the Initial state and waits for the first real one.
        val state = runBlocking { repository.getPurchaseState().first { it !is PurchaseState.Initial } }
        assertEquals(
            PurchaseState.ConnectionResult.ConnectionStatus.OK,
            (state as PurchaseState.ConnectionResult).status
        )
        // Nothing was bought, so there is nothing to consume.
        assertTrue(runBlocking { repository.queryPurchases() }.isEmpty())
        assertFalse(runBlocking { repository.consumePurchase("never-handed-in") })
        repository.endConnection()
    }
}
