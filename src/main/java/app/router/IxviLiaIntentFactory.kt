package app.router

import android.content.Context
import android.content.Intent

/**
 * Builds the intents by class name, so the top screen need not be in the build yet. The comic is
 * opened by the top screen from its "comic_key" extra.
 */
class IxviLiaIntentFactory : IxviLiaRouter {
    override fun createTopIntent(context: Context): Intent {
        return Intent().setClassName(context, TOP_ACTIVITY)
    }

    override fun createComicIntent(context: Context, comicKey: String): Intent {
        return createTopIntent(context).putExtra("comic_key", comicKey)
    }

    companion object {
        private const val TOP_ACTIVITY = "com.galritec.ui.top.TopActivity"
    }
}
