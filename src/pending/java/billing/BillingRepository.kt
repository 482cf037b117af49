package billing

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import java.io.Closeable
import java.io.Serializable

/**
 * Closeable, so close() or use releases it; disconnect is declared separately.
 */
interface BillingRepository : Closeable {
    fun observePurchases(): Flow<PurchaseState>

    fun disconnect()

    /**
     * Read without suspending, unlike the query methods below.
     */
    val isReady: Boolean

    /**
     * Launch purchase flow
     *
     * @param skuDetails the product going to be purchased
     */
    fun launchPurchaseFlow(activity: FragmentActivity, skuDetails: SkuDetails)

    /**
     * Queries the Google Play for product details
     */
    suspend fun querySkuDetails(): Serializable

    /**
     * Queries the Google Play for user purchases
     */
    suspend fun queryPurchases(): Set<Purchase>

    /**
     * Whether the given sku is owned
     */
    suspend fun isOwned(sku: String): Boolean
}
