/*
 * Asks the user to confirm how to read an episode, then opens the viewer for it. A coin or
 * ticket-and-coin read whose cost exceeds the user's purchased coins shows a purchase prompt
 * instead. Otherwise a new ReadEpisodeModel keeps the current comicKey but takes this episode and
 * the chosen read type. The intent carries CLEAR_TOP and FORWARD_RESULT flags.
 */
package com.galritec.ui.comic.viewer

import app.zentetix.actions.ViewerDialogClickListener
import android.content.Intent
import com.galritec.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragment
import app.reading.model.ReadEpisodeModel
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel

class ReadCheckLauncher(private val model: ReadableUiModel, private val activity: ZenteTixActivity) {

    /**
     * Suspends while the bottom sheet waits for a choice, and a null result ends the call with
     * nothing else shown.
     */
    suspend fun launch() {
        // Show read check dialog
        val readType = ReadCheckBottomSheetDialogFragment.newInstance(model)
            .awaitConfirmation(activity.supportFragmentManager, null) ?: return

        // If read type involves coin expense and coin is less than count
        if ((readType == ReadType.COIN || readType == ReadType.TICKET_COIN) &&
            model.coinCount != null && model.coinCount > activity.userPrefs.purchasedCoins) {
            // Show lack of coin message
            MaterialAlertDialogBuilder(activity).apply {
                setMessage(R.string.message_lack_of_coin)
                setPositiveButton(R.string.purchase, ViewerDialogClickListener(activity, 2))
                setNegativeButton(R.string.cancel, null)
                show()
            }
            // Stops before the viewer starts: a coinCount of 5 against 3 purchased coins ends
            // here, while a null coinCount never does.
            return
        }

        // Create intent
        val intent = ZenteTixActivity.createIntent(activity, ReadEpisodeModel(
            activity.readModel.comicKey,
            model.episodeId,
            readType.toString(),
            model.coinCount
        ))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_FORWARD_RESULT)

        // Start comic viewer
        activity.startActivity(intent)
    }
}
