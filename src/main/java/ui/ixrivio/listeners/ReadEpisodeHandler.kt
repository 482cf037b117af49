package ui.ixrivio.listeners

import app.reading.model.ReadType
import app.reading.model.ReadableUiModel
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity
import com.galritec.ui.comic.ixrivio.dialog.BottomSheetDialogFragment
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

/**
 * Unlike PurchaseRequirementHandler, this makes no coin balance check before relaunching.
 */
class ReadEpisodeHandler(
    private val viewModel: WebtoonZenteTixViewModel,
    private val activity: WebtoonZenteTixActivity
) : (ReadableUiModel) -> Unit {

    override fun invoke(ticketRequest: ReadableUiModel) {
        val uiModel = ticketRequest
        // COIN, TICKET_COIN and every other type not listed below fall through to the bottom
        // sheet.
        val readType = uiModel.readType

        // Free, reread and movie reads need no ticket or coin choice
        val isDirectStartAllowed = readType == ReadType.FREE ||
                readType == ReadType.REREAD ||
                readType == ReadType.MOVIE

        if (isDirectStartAllowed) {
            // Bypass the bottom sheet and start the reading process immediately
            WebtoonZenteTixActivity.relaunch(activity, uiModel)
        } else {
            // Show the ticket/purchase selection bottom sheet for other read types
            val bottomSheet = BottomSheetDialogFragment(uiModel, viewModel)
            val targetActivity = activity
            val fragmentManager = targetActivity.supportFragmentManager

            bottomSheet.show(fragmentManager, "BottomSheet")
        }
    }
}
