/*
 * Two Activity helpers: one filters runtime permissions, the other shows a modal message dialog.
 */
package app.common

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Keeps input order, e.g. [CAMERA, LOCATION] with CAMERA granted gives [LOCATION]; empty input or
 * all granted gives an empty array.
 */
fun Activity.filterUngrantedPermissions(permissions: ArrayList<String>): Array<String> {
    val ungrantedPermissions = ArrayList<String>()

    permissions
        .filter {
            ActivityCompat.checkSelfPermission(
                this,
                it
            ) != PackageManager.PERMISSION_GRANTED
        }
        .mapTo(ungrantedPermissions) { it }

    return ungrantedPermissions.toTypedArray()
}

fun FragmentActivity.showMessageDialog(message: String) {
    val builder = MaterialAlertDialogBuilder(this)
    // With cancelling turned off, the OK button is the only way to dismiss the dialog, and it runs
    // the activity's back handling.
    val listener = DialogInterface.OnClickListener { _, _ -> onBackPressed() }
    builder
        .setMessage(message)
        .setNegativeButton(android.R.string.ok, listener)
        .setCancelable(false)
        .show()
}
