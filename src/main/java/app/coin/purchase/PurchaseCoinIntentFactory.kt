/*
 * Implements the purchase-coin router by building an explicit intent that opens
 * PurchaseCoinActivity from the given context.
 */
package app.coin.purchase

import android.content.Context
import android.content.Intent
import router.PurchaseCoinRouter
import com.galritec.ui.coin.PurchaseCoinActivity

class PurchaseCoinIntentFactory : PurchaseCoinRouter {

    override fun createIntent(context: Context): Intent =
        Intent(context, PurchaseCoinActivity::class.java)
}
