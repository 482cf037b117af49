/*
 * Runs one of three actions when a dialog button is pressed, chosen by kind and regardless of
 * which button was pressed: start the intent from the detail fragment's contents layout, start the
 * intent from the episodes fragment's router, or finish the activity. target is cast to the type
 * each kind expects, so it must match.
 */
package app.comic.detail

import android.app.Activity
import android.content.DialogInterface
import com.galritec.ui.comic.detail.ComicDetailFragment
import com.galritec.ui.comic.detail.ComicEpisodesFragment

class DialogClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as ComicDetailFragment
                fragment.startActivity(fragment.contentsLayout.createIntent(fragment.requireContext()))
            }
            1 -> {
                val fragment = target as ComicEpisodesFragment
                fragment.startActivity(fragment.router.createIntent(fragment.requireContext()))
            }
            else -> {
                val activity = target as Activity
                // Any kind other than 0 or 1 ends up here, so target must then be an Activity.
                activity.finish()
            }
        }
    }
}
