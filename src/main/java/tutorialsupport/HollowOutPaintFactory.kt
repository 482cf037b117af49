/*
 * Each call returns a new anti-aliased paint whose CLEAR mode wipes destination pixels to
 * transparent. The constructor is private, so instance is the only factory.
 */
package tutorialsupport

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/** Clears the overlay where a hole is drawn, so the screen shows through. */
class HollowOutPaintFactory private constructor() : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    companion object {
        val instance = HollowOutPaintFactory()
    }
}
