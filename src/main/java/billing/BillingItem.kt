/*
 * Maps a product id to the number of coins it is worth.
 */
package billing

data class BillingItem(
    val productId: String,
    val coinAmount: Int
)
