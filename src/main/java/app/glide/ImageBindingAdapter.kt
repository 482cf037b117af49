/*
 * Loads an image URL into an ImageView through ImageLoader and picks the target pixel size in one
 * of three ways. A blank or null URL cancels Glide's request and clears the drawable. Explicit
 * positive sizes are multiplied by a scale cached in ImageLoader.sharedScale. Otherwise the view's
 * own size is used, and if a layout is still pending, loading waits for a LayoutLoadListener.
 */
@file:JvmName("ImageBindingAdapter")

package app.glide

import android.util.TypedValue
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.galritec.R
import ui.image.ImageLoader
import ui.image.LayoutLoadListener

fun loadImage(
    view: ImageView,
    imageUrl: String?,
    roundCorners: Int,
    borderColor: Int,
    centerCrop: Boolean,
    width: Int,
    height: Int,
) {
    // Clearing here keeps a reused view from keeping an earlier image.
    if (imageUrl.isNullOrBlank()) {
        Glide.with(view).clear(view)
        view.setImageDrawable(null)
        return
    }
    // Both sizes must be positive to use scaling; for example, a scale of 1.5 and width 200 ask
    // for 300 pixels.
    if (width > 0 && height > 0) {
        val context = view.context
        // The scale factor is read from dimension resources once and then reused
        if (ImageLoader.sharedScale == null) {
            val dpiAttr = TypedValue()
            context.resources.getValue(R.dimen.image_size_coefficient_dpi, dpiAttr, true)
            val deviceWidthAttr = TypedValue()
            context.resources.getValue(R.dimen.image_size_coefficient_device_width, deviceWidthAttr, true)
            // The product of the two dimension values is computed once and reused by later calls.
            ImageLoader.sharedScale = dpiAttr.float * deviceWidthAttr.float
        }
        ImageLoader.loadImage(
            view,
            imageUrl,
            roundCorners,
            borderColor,
            centerCrop,
            null,
            (ImageLoader.sharedScale!! * width).toInt(),
            (ImageLoader.sharedScale!! * height).toInt(),
        )
    } else {
        // A view that has a zero size but no pending layout still loads at once, with those zero
        // sizes.
        if (view.width <= 0 || view.height <= 0) {
            if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
                view.addOnLayoutChangeListener(
                    LayoutLoadListener(
                        view,
                        imageUrl,
                        roundCorners,
                        borderColor,
                        centerCrop,
                    )
                )
                return
            }
        }
        ImageLoader.loadImage(
            view,
            imageUrl,
            roundCorners,
            borderColor,
            centerCrop,
            null,
            view.width,
            view.height,
        )
    }
}
