package app.coin.purchase

import android.content.Context
import android.content.Intent
import cg.PurchaseCoinRouter
import com.galritec.ui.coin.PurchaseCoinActivity

/**
 * Routes to the coin purchase screen through an explicit intent.
 */
internal class PurchaseCoinIntentFactory : PurchaseCoinRouter {

    override fun createIntent(context: Context): Intent =
        Intent(context, PurchaseCoinActivity::class.java)
}
