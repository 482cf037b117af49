/*
 * Paints a full-view background and then draws each HollowOut shape from hollowOutList over it,
 * each with one shared shape paint. Nothing is drawn until a list is assigned. An empty list
 * leaves just the background. Both paints are built lazily on first use.
 */
package com.galritec.ui.tutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.LazyThreadSafetyMode.NONE
import tutorialsupport.BackgroundPaintFactory
import tutorialsupport.HollowOutPaintFactory

class HollowOutView : View {
    constructor(context: Context, attrs: AttributeSet?) : super(
            context,
            attrs,
            0
    ) {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false)
        // Draws into this view's own offscreen layer, so the shape paint combines with the
        // background drawn here rather than with whatever lies beneath the view.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Assigning a list, null included, requests a new layout pass.
     */
    var hollowOutList: List<HollowOut>? = null
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * The factories serve as the lazy initializers, so each Paint is built on its first draw. NONE
     * skips locking, so these may only be read on the UI thread.
     */
    private val backgroundPaint: Paint by lazy(NONE, BackgroundPaintFactory(context))
    private val hollowOutPaint: Paint by lazy(NONE, HollowOutPaintFactory.instance)

    override fun onDraw(canvas: Canvas) {
        // A null list skips even the background, so the view stays fully transparent.
        if (hollowOutList == null) {
            return
        }

        canvas.drawRect(
                0f, 0f, width.toFloat(), height.toFloat(),
                backgroundPaint
        )
        hollowOutList?.forEach {
            canvas.save()
            when (it) {
                is HollowOut.Circle -> {
                    // A Circle uses only the centre of its rect; the rect's size has no effect
                    // here. For example, rect (0,0,100,60) with radius 40 draws a circle of radius
                    // 40 at (50,30).
                    canvas.drawCircle(
                            it.rect.centerX().toFloat(),
                            it.rect.centerY().toFloat(),
                            it.radius.toFloat(),
                            hollowOutPaint
                    )
                }
                is HollowOut.RoundRect -> {
                    val rect = it.rect
                    canvas.drawRoundRect(
                            rect.left.toFloat(),
                            rect.top.toFloat(),
                            rect.right.toFloat(),
                            rect.bottom.toFloat(),
                            it.rx.toFloat(),
                            it.ry.toFloat(),
                            hollowOutPaint
                    )
                }
            }
            canvas.restore()
        }
    }
}
