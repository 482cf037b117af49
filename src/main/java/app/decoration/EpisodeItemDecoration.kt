/*
 * Draws a cached, freshly bound header view over the list each frame, chosen by the provider for
 * the topmost visible item.
 */
package app.decoration

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.episode.StickyHeaderProvider
import com.galritec.R

/**
 * Pins the volume header of the first visible episode at the top of the list (item_header_type,
 * filled by the adapter's bindStickyHeader).
 */
class EpisodeItemDecoration(private val provider: StickyHeaderProvider) : RecyclerView.ItemDecoration() {
    private var header: View? = null

    /**
     * Drawing in onDrawOver puts the header on top of the items.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        // A child without an adapter position, such as one being removed, skips the frame.
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = provider.findHeaderPosition(position)
        if (headerPosition < 0) {
            provider.clearStickyHeader()
            return
        }
        // Inflated once without attaching and then reused, so it is measured and laid out by hand
        // below.
        val view = header ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header_type, parent, false).also { header = it }
        provider.bindStickyHeader(view, headerPosition)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // Full parent width exactly; the height comes from its own layout params against an
        // unbounded parent, so wrap_content gives its natural height.
        view.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, 0, view.layoutParams.height))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        c.save()
        view.draw(c)
        c.restore()
    }
}
