/*
 * Switches only the light-status-bar flag. The mask names just that flag, so other appearance bits
 * stay as they are. Nothing happens when the window has no insets controller.
 */
package systembars

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/**
 * Status-bar icon appearance of the Top screen's pages: dark icons over the opaque page background,
 * light icons over a page drawn behind a transparent status bar.
 */
@RequiresApi(Build.VERSION_CODES.R)
object InsetsAppearance {
    fun setOpaque(window: Window) {
        window.insetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }

    fun setTransparent(window: Window) {
        // Passing appearance 0 under that mask clears the flag.
        window.insetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}
