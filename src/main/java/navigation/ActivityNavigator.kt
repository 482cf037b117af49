/*
 * Builds an explicit intent to the Top activity; a null comic key adds no extra, so the receiver
 * finds no key.
 */
package navigation

import android.content.Context
import android.content.Intent
import com.galritec.ui.top.TopActivity

/**
 * TopRouter that starts the Top screen, passing the comic key as "comic_key".
 */
class ActivityNavigator : TopRouter {
    override fun createIntent(context: Context, comicKey: String?): Intent =
        Intent(context, TopActivity::class.java).apply {
            comicKey?.let { putExtra("comic_key", it) }
        }
}
