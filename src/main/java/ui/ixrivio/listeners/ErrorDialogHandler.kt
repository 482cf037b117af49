/*
 * Handles an error message by hiding the page seek bar and showing a modal dialog whose buttons
 * either retry or close the activity.
 */
package ui.ixrivio.listeners

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity

class ErrorDialogHandler(
    private val activity: WebtoonZenteTixActivity
) : (String) -> Unit {

    override fun invoke(message: String) {
        val errorMessage = message
        // 8 is View.GONE, so the seek bar disappears while the dialog is up.
        activity.binding.seekBar.setVisibility(8)
        activity.binding.seekBar.setVisibility(8)

        val errorWord = activity.resources.getString(com.galritec.R.string.check_error_word_ticket_no_recovery_title)
        var finalMessage = errorMessage

        // Only an exact match with the check word is swapped for the no-recovery ticket title; any
        // other message is shown unchanged.
        if (errorMessage == errorWord) {
            val defaultMessage = activity.resources.getString(com.galritec.R.string.ticket_no_recovery_title)
            finalMessage = defaultMessage
        }

        val builder = MaterialAlertDialogBuilder(activity)
        builder.setMessage(finalMessage)

        builder.setPositiveButton(com.galritec.R.string.retry, ZenteTixDialogClickListener(activity, 0))
        builder.setNegativeButton(com.galritec.R.string.cancel, ZenteTixDialogClickListener(activity, 1))
        // Back presses and outside taps cannot dismiss it, so the user must pick retry (action 0)
        // or cancel (action 1, which finishes the activity).
        builder.setCancelable(false)

        builder.show()
    }
}
