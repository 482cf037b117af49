/*
 * Shows an error message in a Material alert dialog. The OK button has no listener, so it only
 * dismisses the dialog.
 */
package app.mypage.profile

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galritec.ui.mypage.profile.MyPageProfileFragment

class ErrorDialogRef(
    private val fragment: MyPageProfileFragment,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        with(fragment) {
            // requireActivity throws if the fragment is not attached.
            MaterialAlertDialogBuilder(requireActivity())
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
