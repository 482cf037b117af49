/*
 * Returns the purchase's first SKU and throws when the SKU list is empty.
 */
package billing

import com.android.billingclient.api.Purchase

@Suppress("DEPRECATION")
fun Purchase.firstSku(): String {
    return skus[0]
}
