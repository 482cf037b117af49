package billing

import android.app.Application
import android.os.Looper
import app.common.TimberLogger
import app.di.CoinProductsProvider
import app.di.EnvProvider
import app.time.inject.LocalCrashlyticsService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRepositoryImplTest {

    @Test
    fun withoutPlayStoreConnectEndsUnpaid() {
        @Suppress("UNCHECKED_CAST")
        val items = CoinProductsProvider().get() as Set<BillingItem>
        val logger = TimberLogger(LocalCrashlyticsService(), EnvProvider().get())
        val repository = BillingRepositoryImpl(RuntimeEnvironment.getApplication(), items, logger)

        assertTrue(repository.connectToPlayBillingService())
        shadowOf(Looper.getMainLooper()).idle()

        val state = runBlocking { repository.getPurchaseState().first { it !is PurchaseState.Initial } }
        assertEquals(
            PurchaseState.ConnectionResult.ConnectionStatus.BILLING_UNAVAILABLE,
            (state as PurchaseState.ConnectionResult).status
        )
        assertTrue(runBlocking { repository.queryPurchases() }.isEmpty())
        assertTrue(runBlocking { repository.querySkuDetails() }.isEmpty())
        repository.endConnection()
    }
}
