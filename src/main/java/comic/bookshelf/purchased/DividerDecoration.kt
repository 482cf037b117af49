/*
 * Paints one background drawable from the top of the list down to the bottom edge of its lowest
 * child. The drawable is read from a theme attribute once, at construction.
 */
package comic.bookshelf.purchased

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.galritec.R
import kotlin.math.roundToInt

/**
 * Fills the area from the top of the list down to the lowest child
 * with the colorSurfaceSecondary drawable, behind the items.
 */
internal class DividerDecoration(view: RecyclerView) : RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val bounds = Rect()

    init {
        view.context.obtainStyledAttributes(intArrayOf(R.attr.colorSurfaceSecondary)).run {
            // Throws if the attribute resolves to no drawable, and recycle releases the typed
            // array after the read.
            divider = getDrawable(0)!!
            recycle()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        var bottom = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY lets the fill follow items that are animating, so a bottom of
            // 300 with a translation of -20.4 gives 280.
            bottom = maxOf(bottom, bounds.bottom + child.translationY.roundToInt())
        }
        divider.setBounds(0, 0, parent.width, bottom)
        divider.draw(c)
        c.restore()
    }
}
