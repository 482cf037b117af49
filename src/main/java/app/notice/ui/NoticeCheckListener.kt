package app.notice.ui

import android.widget.CompoundButton
import app.preferences.NoticeStore

/**
 * Types 0 to 2 write the switch state to one notice preference; any other type forwards
 * the change to the chip's own listener.
 */
class NoticeCheckListener(
    private val target: Any,
    private val type: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Types 0 to 2 need a NoticeStore target and any other type needs a Chip; a mismatched
        // target throws ClassCastException.
        when (type) {
            0 -> (target as NoticeStore).isForApp = isChecked
            1 -> (target as NoticeStore).isSelreMex = isChecked
            2 -> (target as NoticeStore).isLoginReward = isChecked
            // Any other type was Material's Chip forwarding to its internal listener (R8 merged
            // that library lambda in here); Chip keeps its own, so nothing is left to do.
            else -> Unit
        }
    }
}
