/*
 * Makes a new paint on each call, coloured from tutorial_background as resolved by the given
 * context.
 */
package tutorialsupport

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.galritec.R

/** The tutorial overlay's dim background. */
class BackgroundPaintFactory(private val context: Context) : () -> Paint {
    override fun invoke(): Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tutorial_background)
    }
}
