package com.galritec.ui.comic.viewer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.galritec.R
import app.common.AdLoadState

/**
 * Reports image load states through the view's loadStateListener; nothing is reported if no
 * listener is set.
 */
class ViewerPageImageTarget(val view: ViewerPageImageView): c5.e(view) {
    override fun f(placeholder: Drawable?) {
        super.f(placeholder)
        view.loadStateListener?.setState(AdLoadState.LOADING)
    }

    override fun e(errorDrawable: Drawable?) {
        super.e(errorDrawable)
        view.loadStateListener?.setState(AdLoadState.ERROR)
        // After the super call runs, the failure image replaces whatever the error drawable had
        // set.
        view.setImageResource(R.drawable.bg_load_failed)
    }

    override fun i(resource: Any) {
        // The cast throws if the loaded resource is not a Bitmap.
        val bitmap = resource as Bitmap
        view.setImageBitmap(bitmap)
        view.loadStateListener?.setState(AdLoadState.IDLE)
    }
}
