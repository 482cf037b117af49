/*
 * Shows the page seek bar for true and hides it for false, using View.VISIBLE (0) and View.GONE
 * (8).
 */
package ui.ixrivio.listeners

import android.view.View
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity

class LoadingVisibilityHandler(
    private val activity: WebtoonZenteTixActivity
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        val isVisible = visible
        val view: View = activity.binding.seekBar
        // GONE rather than INVISIBLE, so the bar also gives up its layout space.
        var visibility = if (isVisible) 0 else 8
        view.setVisibility(visibility)
        visibility = if (isVisible) 0 else 8
        activity.binding.seekBar.setVisibility(visibility)
    }
}
