/*
 * Display strings for one purchase-history row; id also keys the list item.
 */
package app.coin.purchase

data class PurchaseHistoryUiModel(
    val id: String,
    val coinCount: String,
    val purchasedAt: String,
    val description: String
)
