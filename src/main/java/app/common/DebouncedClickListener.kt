package app.common

import android.os.SystemClock
import android.view.View

/**
 * A click listener that forwards to its `delegate`, ignoring clicks that arrive within `intervalMillis`
 * of the last forwarded one.
 */
class DebouncedClickListener(
    private val delegate: View.OnClickListener,
    private val intervalMillis: Int = 1000
) : View.OnClickListener {

    /**
     * Zero lets the first click through, since elapsed realtime far exceeds the interval.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return
        }

        // The window restarts only on forwarded clicks, so ignored clicks do not extend it.
        lastClickTime = SystemClock.elapsedRealtime()

        delegate.onClick(v)
    }
}
