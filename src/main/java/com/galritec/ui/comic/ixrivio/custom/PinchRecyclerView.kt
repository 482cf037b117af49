/*
 * Makes a RecyclerView that can be pinch-zoomed and panned. A ScaleGestureDetector updates
 * scaleFactor, clamped to between 1 and 3, and recomputes the pan limits. Finger moves shift
 * translateX and translateY within those limits. dispatchDraw then translates and scales the
 * canvas before the children draw. These transforms change only drawing, not layout, and
 * RecyclerView still handles each touch first for its normal scrolling.
 */
package com.galritec.ui.comic.ixrivio.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max
import kotlin.math.min

class PinchRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var scaleFactor = 1f
    var scaleDetector: ScaleGestureDetector? = null
    var lastTouchX = 0f
    var lastTouchY = 0f
    var translateX = 0f
    var translateY = 0f
    /**
     * Most negative pan allowed, set in onScale to the view size minus the scaled size; a width of
     * 1000 at scale 2 gives -1000, so the zoomed content's right edge can reach the view's right
     * edge.
     */
    var minTranslateX = 0f
    var minTranslateY = 0f
    /**
     * Taken from the measure specs in onMeasure; both are zero before the first measure, which
     * also keeps the pan limits at zero.
     */
    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * Starts at -1, the same value as MotionEvent.INVALID_POINTER_ID, meaning no finger is
     * tracked.
     */
    var activePointerId = -1

    init {
        // In the layout editor preview the detector stays null; onTouchEvent asserts it is
        // non-null, which holds at runtime.
        if (!isInEditMode) {
            // 本番のランタイムの処理
            scaleDetector = ScaleGestureDetector(context,  PinchScaleListener())
        }
    }
    inner class PinchScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Multiply by the gesture's per-event ratio, then clamp: 2.5 × 1.5 = 3.75 becomes 3,
            // and 0.8 × 0.9 = 0.72 becomes 1.
            scaleFactor *= detector.scaleFactor
            scaleFactor = max(1f, min(scaleFactor, 3f))
            // The limits change with every scale step, but the current translation is only
            // re-clamped on the next move.
            minTranslateX = viewWidth - viewWidth * scaleFactor
            minTranslateY = viewHeight - viewHeight * scaleFactor
            invalidate()
            return true
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save();
        // At scale 1 the pan is reset, so zooming fully out returns to the unshifted view.
        if (scaleFactor == 1f) {
            translateX = 0f
            translateY = 0f
        }
        // The content is scaled about the top-left origin and then offset by the pan, which is
        // zero or negative.
        canvas.translate(translateX, translateY)
        canvas.scale(scaleFactor, scaleFactor)
        super.dispatchDraw(canvas)
        canvas.restore();
        invalidate();
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save();
        canvas.translate(translateX, translateY)
        canvas.scale(scaleFactor, scaleFactor)
        canvas.restore();
    }

    /**
     * If the superclass throws IllegalArgumentException, the trace is printed and the event is
     * reported as not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // RecyclerView's own result is ignored; this method returns true for every event.
        super.onTouchEvent(ev)

        val action = ev.action
        // Every event also reaches the scale detector, so a pinch updates the scale and still runs
        // through the branches below.
        scaleDetector!!.onTouchEvent(ev)
        val pointerIndex: Int

        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val x = ev.x
                val y = ev.y
                lastTouchX = x
                lastTouchY = y
                activePointerId = ev.getPointerId(0)
            }

            MotionEvent.ACTION_MOVE -> {
                // For ACTION_MOVE the index bits of the action are zero, so this reads the first
                // pointer.
                pointerIndex = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)
                // At scale 2 in a 1000 px wide view, translateX 0 moved by -300 becomes -300; a
                // later total of -1200 clamps to -1000.
                val dx = x - lastTouchX
                val dy = y - lastTouchY
                translateX += dx
                translateY += dy
                if (translateX > 0) {
                    translateX = 0f // 左端の外側に抜けないようにする
                } else if (translateX < minTranslateX) {
                    translateX = minTranslateX // 右端の外側に抜けないようにする
                }
                if (translateY > 0) {
                    translateY = 0f // 上端の外側に抜けないようにする
                } else if (translateY < minTranslateY) {
                    translateY = minTranslateY // 下端の外側に抜けないようにする
                }
                lastTouchX = x
                lastTouchY = y
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            // When the tracked finger lifts, tracking moves to the other finger (index 1 if the
            // lifted one was 0, otherwise 0). lastTouch is reset to that finger so the next move
            // does not jump.
            MotionEvent.ACTION_POINTER_UP -> {
                pointerIndex = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = ev.getX(newPointerIndex)
                    lastTouchY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
        }

        return true
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // onMeasure メソッドでビューの幅と高さを取得
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
