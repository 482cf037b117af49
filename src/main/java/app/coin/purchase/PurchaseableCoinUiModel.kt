/*
 * Holds preformatted display strings for one purchasable coin product, with an optional discount
 * text.
 */
package app.coin.purchase

data class PurchaseableCoinUiModel(
    val productId: String,
    val coinCount: String,
    val price: String,
    val discountText: String?
)
