/*
 * One-shot attach listener that removes itself from the given layout on first attach, then runs
 * the callback with that layout instead of the reported view.
 */
package app.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class AttachStateListener(
    private val view: ConstraintLayout,
    private val onAttached: (View) -> Unit
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        onAttached(view)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
