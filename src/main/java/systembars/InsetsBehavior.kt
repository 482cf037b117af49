/*
 * Sets how the window's system bars react to swipes, and does nothing when the window has no
 * insets controller. setOpaque also shows the bars, so bars hidden earlier come back.
 */
package systembars

import android.os.Build
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/**
 * System-bar behaviour of the Top screen's pages: bars always shown on opaque pages; on a page
 * drawn behind them they show transiently on a swipe.
 */
@RequiresApi(Build.VERSION_CODES.R)
object InsetsBehavior {
    fun setOpaque(window: Window) {
        window.insetsController?.let {
            it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
            it.show(WindowInsets.Type.systemBars())
        }
    }

    fun setTransparent(window: Window) {
        // Only the behaviour changes here; the bars are not hidden.
        window.insetsController?.systemBarsBehavior =
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
