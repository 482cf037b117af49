package f8

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Toolbar taps of the screens that pass themselves with a kind; kind 15 (the user code screen)
 * closes the screen's activity.
 */
class ToolbarClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            15 -> (target as Fragment).requireActivity().finish()
        }
    }
}
