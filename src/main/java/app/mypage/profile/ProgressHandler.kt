/*
 * Shows or hides the connecting progress dialog in the fragment's child fragment manager.
 */
package app.mypage.profile

import com.galritec.R
import com.galritec.ui.mypage.profile.MyPageProfileFragment
import com.galritec.util.ProgressDialogFragment

class ProgressHandler(
    private val fragment: MyPageProfileFragment,
) : (Boolean) -> Unit {
    override fun invoke(shouldShow: Boolean) {
        with(fragment) {
            if (shouldShow) {
                ProgressDialogFragment.show(
                    childFragmentManager,
                    getString(R.string.connecting)
                )
            } else {
                // Hiding looks up the fragment tagged "progress_dialog" and dismisses it only if
                // it is a ProgressDialogFragment. dismissAllowingStateLoss lets this run even
                // after state is saved.
                childFragmentManager.findFragmentByTag("progress_dialog")
                    ?.let { (it as? ProgressDialogFragment)?.dismissAllowingStateLoss() }
            }
        }
    }
}
