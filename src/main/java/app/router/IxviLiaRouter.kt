/*
 * Router contract; callers receive the intents and decide how to launch them.
 */
package app.router

import android.content.Context
import android.content.Intent

/**
 * Intents for the screens a notice opens.
 */
interface IxviLiaRouter {
    fun createTopIntent(context: Context): Intent
    fun createComicIntent(context: Context, comicKey: String): Intent
}
