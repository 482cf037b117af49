package ui.pagination

import android.os.SystemClock
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

// Prevent multiple rapid clicks on item
class SafeItemClickListener(
    private val onSafeItemClick: (Item<*>, View) -> Unit
) : OnItemClickListener {

    private var lastClickTime: Long = 0
    /**
     * Clicks closer together than one second after the last accepted click are ignored.
     */
    private val minIntervalMillis = 1000 // Throttle interval (1 sec)

    override fun onItemClick(item: Item<*>, view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < minIntervalMillis) {
            return // throttle click
        }
        // Only accepted clicks update the time, so ignored clicks do not extend the throttle.
        lastClickTime = SystemClock.elapsedRealtime()

        // Delegate actual logic to the lambda
        onSafeItemClick(item, view)
    }
}
