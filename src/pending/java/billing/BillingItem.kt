package billing

/**
 * Pairs a sku string with its coin count, without store details.
 */
data class BillingItem(
    val sku: String,
    val coinCount: Int
)
