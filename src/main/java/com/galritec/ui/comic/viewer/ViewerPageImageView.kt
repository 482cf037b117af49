/*
 * Turns single taps on a zoomable PhotoView page into three horizontal zones and sends each zone
 * to its own click listener. The tap router is installed once in init through the superclass. The
 * public setOnPhotoTapListener override throws, so that routing cannot be replaced. The view also
 * holds an optional load-state listener and a Glide bitmap target built around itself.
 */
package com.galritec.ui.comic.viewer

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import app.common.AdLoadState
import com.bumptech.glide.request.target.ImageViewTarget
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView

@Suppress("MagicNumber")
class ViewerPageImageView(
    context: Context,
    attrs: AttributeSet?
) : PhotoView(context, attrs, 0) {
    private var onLoadStateChangeListener: OnLoadStateChangeListener? = null
    /**
     * Read-only access to the load-state listener, so outside code can report states without being
     * able to replace the listener.
     */
    val loadStateListener get() = onLoadStateChangeListener
    private var onLeftSideTappedListener: View.OnClickListener? = null
    private var onRightSideTappedListener: View.OnClickListener? = null
    private var onCenterTappedListener: View.OnClickListener? = null

    /**
     * Created once per view and bound to this instance, so Glide loads can reuse the same target.
     */
    val imageViewTarget: ImageViewTarget<Bitmap> = ViewerPageImageTarget(this)

    init {
        // x is the tap position as a fraction of the photo width. For example, 0.25 goes left, 0.5
        // goes to center and 0.8 goes right. A zone whose listener is null ignores the tap.
        super.setOnPhotoTapListener { view, x, y ->

            when (x) {
                in 0F..0.3F -> onLeftSideTappedListener?.onClick(view)
                in 0.7F..1F -> onRightSideTappedListener?.onClick(view)
                else -> onCenterTappedListener?.onClick(view)
            }
        }
    }

    fun setOnCenterTappedListener(listener: View.OnClickListener) {
        onCenterTappedListener = listener
    }

    fun setOnLeftSideTappedListener(listener: View.OnClickListener) {
        onLeftSideTappedListener = listener
    }

    fun setOnLoadStateChangeListener(listener: OnLoadStateChangeListener?) {
        onLoadStateChangeListener = listener
    }

    fun setOnRightSideTappedListener(listener: View.OnClickListener) {
        onRightSideTappedListener = listener
    }

    override fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        throw IllegalStateException("Not support setOnPhotoTapListener")
    }

    interface OnLoadStateChangeListener {
        fun setState(state: AdLoadState)
    }
}
