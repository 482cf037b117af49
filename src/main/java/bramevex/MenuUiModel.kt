/*
 * Holds one menu entry's icon, label and click action for TopMenuItem.
 */
package bramevex

import android.view.View

data class MenuUiModel(
    val imageRes: Int,
    val textRes: Int,
    val click: (View?) -> Unit
)
