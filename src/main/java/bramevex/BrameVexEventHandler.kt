/*
 * Turns page events into on-screen feedback. A login status shows or dismisses a progress dialog
 * in the fragment's child fragment manager. The idle event shows a completion toast, and an error
 * event shows an alert with its message. Any other event does nothing.
 */
package bramevex

import android.widget.Toast
import com.galritec.R
import com.galritec.ui.mypage.top.Event
import com.galritec.ui.mypage.top.BrameVexFragment
import com.galritec.util.ProgressDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

/**
 * BrameVexFragment のイベント処理
 */
class BrameVexEventHandler(
    private val fragment: BrameVexFragment
): Function1<Event, Unit> {
    override fun invoke(event: Event) {
        if (event is Event.LoginStatus) {
            if (event.loggedIn) {
                ProgressDialogFragment.show(
                    fragment.childFragmentManager,
                    fragment.getString(R.string.processing)
                )
            } else {
                (fragment.childFragmentManager.findFragmentByTag("progress_dialog") as? ProgressDialogFragment)
                    ?.dismissAllowingStateLoss()
            }
        }
        // ユーザー情報を更新完了。
        else if (event == Event.Idle) {
            Toast.makeText(fragment.requireContext(), R.string.update_user_info_complete, Toast.LENGTH_SHORT).show()
        } else if (event is Event.Error) {
            AlertDialogBuilder(fragment.requireContext())
                .apply {
                    setMessage(event.message)
                    // A null listener leaves the button to close the dialog with no further
                    // action.
                    setPositiveButton(android.R.string.ok, null)
                }
                .show()
        }
    }
}
