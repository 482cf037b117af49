/*
 * Decides whether a chosen episode can open at once. Coin-based reads that cost more than the
 * purchased coins get a dialog offering the purchase screen. Every other case relaunches the
 * viewer with the model.
 */
package ui.ixrivio.listeners

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.reading.model.ReadType
import app.reading.model.ReadableUiModel
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity

class PurchaseRequirementHandler(
    private val activity: WebtoonZenteTixActivity
) : (ReadableUiModel) -> Unit {

    override fun invoke(model: ReadableUiModel) {
        val isCoinRequired = model.readType == ReadType.COIN || model.readType == ReadType.TICKET_COIN
        var shouldLaunchViewer = false

        if (isCoinRequired) {
            val coinsNeeded = model.coinCount

            // A null coinCount skips the check, and the cost must be strictly greater than the
            // balance: 30 needed with 20 owned shows the dialog, while 20 with 20 proceeds.
            if (coinsNeeded != null && coinsNeeded > activity.userPrefs.purchasedCoins) {
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setMessage(com.galritec.R.string.message_lack_of_coin)
                // Action 2 falls to the else branch of ZenteTixDialogClickListener, which opens
                // the coin purchase screen; cancel has no listener and only closes the dialog.
                builder.setPositiveButton(com.galritec.R.string.purchase, ZenteTixDialogClickListener(activity, 2))
                builder.setNegativeButton(com.galritec.R.string.cancel, null)
                builder.show()
            } else {
                shouldLaunchViewer = true
            }
        } else {
            shouldLaunchViewer = true
        }

        if (shouldLaunchViewer) {
            WebtoonZenteTixActivity.relaunch(activity, model)
        }
    }
}
