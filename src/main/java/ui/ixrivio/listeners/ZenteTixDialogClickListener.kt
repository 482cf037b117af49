/*
 * One click listener shared by the viewer's dialogs; its effect comes from the action code given
 * at construction, not from which button was pressed.
 */
package ui.ixrivio.listeners

import android.content.DialogInterface
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity

class ZenteTixDialogClickListener(
    private val activity: WebtoonZenteTixActivity,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            // Action 0 asks the view model to retry, 1 closes the activity, and any other value,
            // such as 2, opens the coin purchase screen.
            0 -> {
                val viewModel = activity.viewModel
                viewModel.retry()
            }
            1 -> activity.finish()
            else -> {
                activity.startActivity(activity.purchaseCoinRouter.createIntent(activity))
            }
        }
    }
}
