/*
 * Sets the purchase fragment's title to the coin count in currency notation; a null binding skips
 * it.
 */
package app.coin.purchase

import app.common.toCurrencyNotation
import com.galritec.ui.coin.PurchaseCoinFragment

class UpdateCoinCountFunction(
    private val fragment: Any
) : Function1<Int, Unit> {

    override fun invoke(coinCount: Int) {
        (fragment as PurchaseCoinFragment).binding?.setTitle(coinCount.toCurrencyNotation())
    }
}
