package navigation

import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens a reader on one episode (manga: ZenteTixIntentFactory, webtoon:
 * WebtoonIntentFactory); the detail's read flow picks one by the comic's type.
 */
interface ViewerIntentFactory {
    fun createIntent(
        context: Context,
        episodeId: Int,
        comicKey: String,
        readType: String,
        coinCount: Int?
    ): Intent
}
