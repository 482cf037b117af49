/*
 * Builds a sized image URL and loads it into an ImageView with Glide. The theme's
 * colorImageBackground is painted behind the view during the load.
 */
package ui.image

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galritec.R
import enums.UnboxedEnums

object ImageLoader {
    var sharedScale: Float? = null

    // Requests the image at the given size, with optional fit, position and transparency.
    @JvmStatic
    fun loadImage(
        view: ImageView,
        imageUrl: String,
        fit: Int,
        position: Int,
        transparent: Boolean,
        placeholder: Drawable?,
        width: Int,
        height: Int
    ) {
        // width and height are always appended. fit and position are appended only when nonzero,
        // converted through UnboxedEnums, and transparency only when true. For example, width 200,
        // height 100, fit 0 and position 0 add just width=200&height=100.
        val newUrl = Uri.parse(imageUrl).buildUpon()
            .appendQueryParameter("width", width.toString())
            .appendQueryParameter("height", height.toString())
            .apply {
                if (fit != 0) {
                    this.appendQueryParameter("fit", UnboxedEnums.fitValue(fit))
                }
                if (position != 0) {
                    this.appendQueryParameter("position", UnboxedEnums.positionValue(position))
                }
                if (transparent) {
                    this.appendQueryParameter("transparency", "true")
                }
            }
            .build()
            .toString()
        val value = TypedValue()
        view.context.theme.resolveAttribute(R.attr.colorImageBackground, value, true)
        val color = value.data
        view.setBackgroundColor(color)
        // The same color goes to ErrorFallbackListener, so a failed load keeps it while a
        // successful one clears it.
        Glide.with(view)
            .load(newUrl)
            .placeholder(R.drawable.ic_error_logo)
            .listener(ErrorFallbackListener(color, placeholder, view))
            .into(view)
    }
}
