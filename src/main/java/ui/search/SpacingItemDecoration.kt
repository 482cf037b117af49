/*
 * Splits a horizontal gap across grid columns and adds top spacing to every row after the first.
 */
package ui.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val spanCount: Int = 3 // Number of columns in the grid
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        val column = itemPosition % spanCount
        val sixteenDp = horizontalSpacing
        // With spacing 16 and 3 columns, columns 0, 1 and 2 get left 0, 5, 10 and right 11, 6, 0,
        // so the gap between each pair of neighbours totals 16 px.
        outRect.left = sixteenDp * column / spanCount
        outRect.right = sixteenDp - (column + 1) * sixteenDp / spanCount

        // Add top spacing for all items except the first row
        if (itemPosition >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}
