package billing

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import java.io.Closeable

/**
 * Closeable, so close() or use releases it; endConnection is declared separately.
 */
interface BillingRepository : Closeable {
    fun getPurchaseState(): Flow<PurchaseState>

    fun endConnection()

    /**
     * Starts the connection without suspending, unlike the query methods below; true when started.
     */
    fun connectToPlayBillingService(): Boolean

    /**
     * Launch purchase flow
     *
     * @param skuDetails the product going to be purchased
     */
    fun launchBillingFlow(activity: FragmentActivity, skuDetails: SkuDetails)

    /**
     * Queries the Google Play for product details
     */
    suspend fun querySkuDetails(): List<AugmentedSkuDetails>

    /**
     * Queries the Google Play for user purchases
     */
    suspend fun queryPurchases(): Set<Purchase>

    /**
     * Consumes the purchase with the given token; true when consumed
     */
    suspend fun consumePurchase(purchaseToken: String): Boolean
}
