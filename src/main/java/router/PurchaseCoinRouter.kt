/*
 * A context suffices; implementations supply any extras the target needs.
 */
package router

import android.content.Context
import android.content.Intent

/** Opens the coin shop (the account screens). */
interface PurchaseCoinRouter {
    fun createIntent(context: Context): Intent
}
