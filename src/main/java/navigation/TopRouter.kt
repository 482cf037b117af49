/*
 * Leaving out comicKey passes null, which opens the Top screen without a comic.
 */
package navigation

import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens the Top screen, optionally on a comic.
 */
interface TopRouter {
    fun createIntent(context: Context, comicKey: String? = null): Intent
}
