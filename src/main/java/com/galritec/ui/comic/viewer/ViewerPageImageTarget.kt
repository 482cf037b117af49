/*
 * Glide target that draws a page bitmap into a ViewerPageImageView and reports progress to its
 * optional loadStateListener.
 */
package com.galritec.ui.comic.viewer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.galritec.R
import app.common.AdLoadState

class ViewerPageImageTarget(val view: ViewerPageImageView): ImageViewTarget<Bitmap>(view) {
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        view.loadStateListener?.setState(AdLoadState.LOADING)
    }

    /**
     * Reports ERROR, and setting the image after super puts the load-failed drawable in place of
     * Glide's error drawable.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        view.loadStateListener?.setState(AdLoadState.ERROR)
        view.setImageResource(R.drawable.bg_load_failed)
    }

    override fun setResource(resource: Bitmap?) {
        view.setImageBitmap(resource)
        view.loadStateListener?.setState(AdLoadState.IDLE)
    }
}
