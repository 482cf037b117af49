/*
 * Click listener that dismisses the dialog and sets help visibility to false on the fragment's
 * view model. Index 0 and every other index take the same steps, so the index does not change the
 * outcome.
 */
package app.comic.detail

import android.app.Dialog
import android.view.View
import com.galritec.ui.comic.detail.ComicDetailHelpDialogFragment

class HelpDialogDismissListener(
    private val dialog: Dialog,
    private val fragment: ComicDetailHelpDialogFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                dialog.dismiss()
                fragment.viewModel.setHelpVisible(false)
            }
            else -> {
                dialog.dismiss()
                fragment.viewModel.setHelpVisible(false)
            }
        }
    }
}
