/*
 * Click listener that calls h0 on the binding's pager with 0 when index is 0, and with 1 for any
 * other index.
 */
package app.comic.detail

import android.view.View
import app.databinding.PopupListBinding

class HelpDialogSettingListener(
    private val target: PopupListBinding,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> target.pager.h0(0)
            else -> {
                target.pager.h0(1)
            }
        }
    }
}
