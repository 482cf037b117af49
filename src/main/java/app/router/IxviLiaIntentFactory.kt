/*
 * Implements IxviLiaRouter; every intent targets TopActivity, and the comic variant only adds the
 * key.
 */
package app.router

import android.content.Context
import android.content.Intent
import com.galritec.ui.top.TopActivity

/**
 * Builds the intents of the app's notices: the top screen, which opens the comic from its
 * "comic_key" extra.
 */
class IxviLiaIntentFactory : IxviLiaRouter {
    override fun createTopIntent(context: Context): Intent {
        return Intent(context, TopActivity::class.java)
    }

    override fun createComicIntent(context: Context, comicKey: String): Intent {
        // Reusing createTopIntent keeps both intents identical apart from the extra.
        return createTopIntent(context).putExtra("comic_key", comicKey)
    }
}
