/*
 * Pairs Play product details with the coin count they grant.
 */
package billing

import com.android.billingclient.api.SkuDetails

data class AugmentedSkuDetails(
    val skuDetails: SkuDetails,
    val coinCount: Int
)
