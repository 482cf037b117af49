/*
 * Shows a suspended-account alert right away.
 */
package app.common

import android.app.Activity
import com.galritec.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Tells the user the account is suspended, with the server's message. */
fun Activity.showFrozenIdDialog(message: String) {
    // The null OK listener means the button only dismisses the dialog.
    MaterialAlertDialogBuilder(this)
        .setTitle(R.string.frozen_account_title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
