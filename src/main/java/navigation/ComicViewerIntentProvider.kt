/*
 * Contract for viewer intents; coinCount is nullable, so callers may build an intent without it.
 */
package navigation

import android.content.Context
import android.content.Intent

/** Builds the intent that opens a viewer on one episode (manga or webtoon). */
interface ComicViewerIntentProvider {
    fun createIntent(
        context: Context,
        episodeId: Int,
        comicKey: String,
        readType: String,
        coinCount: Int?
    ): Intent
}
