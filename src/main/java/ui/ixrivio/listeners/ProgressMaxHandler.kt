/*
 * Sets the page seek bar's maximum to the given size, so with one-based progress the last of n
 * items lands exactly on max.
 */
package ui.ixrivio.listeners

import android.widget.ProgressBar
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity

class ProgressMaxHandler(
    private val activity: WebtoonZenteTixActivity
) : (Int) -> Unit {

    override fun invoke(size: Int) {
        val pageProgressBar: ProgressBar = activity.binding.seekBar
        pageProgressBar.setMax(size)
    }
}
