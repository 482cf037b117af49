package ui.ixrivio.listeners

import android.widget.SeekBar
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity

class PageSeekBarListener(
    private val activity: WebtoonZenteTixActivity
) : SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is not checked, so programmatic progress changes also move the list. progress is
     * used directly as the position.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Move the list to the position selected on the seek bar
        activity.binding.webtoonZone.pageRecycler.scrollToPosition(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Not used
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Not used
    }
}
