/*
 * Shows a seek bar turned 90 degrees by swapping width and height in measuring and size changes
 * and rotating the canvas before the base class draws. Touches do not go through the base class's
 * horizontal mapping: the vertical touch position becomes the progress, which is clamped to range.
 * The result goes to a listener kept in this class, which the base class never sees. The move
 * branch and setProgressAndThumb both re-run the base size handler with swapped dimensions so the
 * track and thumb fit the rotated layout.
 */
package com.galritec.ui.comic.ixrivio

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar drawn vertically by rotating its canvas.
 */
internal class VerticalSeekBar(
    context: Context?, attrs: AttributeSet?
) : AppCompatSeekBar(
    context!!, attrs
) {
    /**
     * Only this class's touch code calls this listener, because setOnSeekBarChangeListener stores
     * it here and never hands it to the base class.
     */
    private var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    @Synchronized
    fun setMaximum(maximum: Int) {
        max = maximum
    }

    @Synchronized
    fun getMaximum(): Int {
        return max
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are passed in swapped order and the result is swapped back, so this view's
        // height is the base bar's length.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun onDraw(c: Canvas) {
        // Turning 90 degrees moves the horizontal track to negative x, and translating by -width
        // in the turned frame brings it back inside the view.
        c.rotate(90f)
        c.translate(0f, -width.toFloat())
        super.onDraw(c)
    }

    private var lastProgress = 0

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onSeekBarChangeListener?.onStartTrackingTouch(this)
                // Setting -1 makes the first move always notify, even when its progress equals the
                // value from the previous gesture.
                lastProgress = -1
                isPressed = true
                isSelected = true
            }
            MotionEvent.ACTION_MOVE -> {
                // The base class handles the move first, but the y-based progress set below
                // overrides its horizontal result.
                super.onTouchEvent(event)
                // Calculate progress according to touch position inside view
                var progress = (max.toFloat() * event.y / height.toFloat()).toInt()
                // Ensure progress stays within boundaries
                if (progress < 0) {
                    progress = 0
                }
                // With max 100 and height 500, a touch at y 250 gives 50, and a touch at y 600
                // gives 120, which is cut to 100.
                if (progress > max) {
                    progress = max
                }
                // Draw progress
                setProgress(progress)
                // Repeated moves on the same value do not notify the listener again.
                if (progress != lastProgress) {
                    lastProgress = progress
                    // Only fire event if the progress has actually changed
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener?.onProgressChanged(this, progress, true)
                    }
                }
                // Pass the rotated dimensions straight to the base class
                super.onSizeChanged(height, width, 0, 0)

                isPressed = true
                isSelected = true
            }
            MotionEvent.ACTION_UP -> {
                onSeekBarChangeListener?.onStopTrackingTouch(this)
                isPressed = false
                isSelected = false
            }
            MotionEvent.ACTION_CANCEL -> {
                super.onTouchEvent(event)
                isPressed = false
                isSelected = false
            }
        }

        return true
    }

    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        onSeekBarChangeListener = listener
    }

    @Synchronized
    fun setProgressAndThumb(progress: Int) {
        // The expression reduces to progress; the size call that follows lets the base class place
        // the thumb for the rotated size.
        setProgress(max - (max - progress))
        super.onSizeChanged(height, width, 0, 0)
    }
}
