package ui.image

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import com.galritec.R
import b5.f_2
import c5.g_2

class ErrorFallbackListener(
        private val backgroundColor: Int,
        private val fallback: Drawable?,
        private val imageView: ImageView
) : f_2<Drawable> {
    override fun a(resource: Any) {
        imageView.background = null
    }

    override fun b(
        e: GlideException?,
        target: g_2<Drawable>?,
    ): Boolean {
        imageView.setBackgroundColor(backgroundColor)
        // Without a target there is nowhere to show a fallback, so only the background colour is
        // applied.
        if (target != null) {
            var drawable = fallback
            // The scaled error logo is used only when the caller supplied no fallback drawable.
            if (drawable == null) {
                // Default error logo, scaled down inside the view
                val scaleDrawable = imageView.resources.getDrawable(R.drawable.error_logo_scale, imageView.context.theme) as ScaleDrawable
                drawable = scaleDrawable
                scaleDrawable.drawable?.level = 1
            }
            target.e(drawable)
        }
        return true
    }
}
