/*
 * A Glide request listener that manages the image view's background around a load. On success it
 * clears the background. On failure it paints the given color and hands the target a fallback
 * drawable.
 */
package ui.image

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import com.galritec.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ErrorFallbackListener(
        private val backgroundColor: Int,
        private val fallback: Drawable?,
        private val imageView: ImageView
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        imageView.background = null
        // Returning false lets Glide put the resource on the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        imageView.setBackgroundColor(backgroundColor)
        if (target != null) {
            var drawable = fallback
            // Without a supplied fallback, the error_logo_scale ScaleDrawable is used, with its
            // inner drawable's level set to 1.
            if (drawable == null) {
                // Default error logo, scaled down inside the view
                val scaleDrawable = imageView.resources.getDrawable(R.drawable.error_logo_scale, imageView.context.theme) as ScaleDrawable
                drawable = scaleDrawable
                scaleDrawable.drawable?.level = 1
            }
            target.onLoadFailed(drawable)
        }
        // Returning true tells Glide the failure is handled, so only the drawable passed to the
        // target above is shown.
        return true
    }
}
