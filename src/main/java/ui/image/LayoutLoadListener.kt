package ui.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

// Loads the image once the view has been laid out and its size is known.
class LayoutLoadListener(
    private val view: ImageView,
    private val url: String,
    private val fit: Int,
    private val position: Int,
    private val transparent: Boolean
) : View.OnLayoutChangeListener {
    private val placeholder: Drawable? = null
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed before loading so only the first layout pass starts a request; later size
        // changes would otherwise start a new load each time.
        v.removeOnLayoutChangeListener(this)
        ImageLoader.loadImage(view, url, fit, position, transparent, placeholder, view.width, view.height)
    }
}
