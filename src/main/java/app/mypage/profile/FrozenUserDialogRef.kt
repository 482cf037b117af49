/*
 * Shows the frozen-ID dialog on the fragment's activity with the given message.
 */
package app.mypage.profile

import app.common.showFrozenIdDialog
import com.galritec.ui.mypage.profile.MyPageProfileFragment

class FrozenUserDialogRef(
    private val fragment: MyPageProfileFragment,
) : (String) -> Unit {
    override fun invoke(message: String) {
        with(fragment) {
            requireActivity().showFrozenIdDialog(message)
        }
    }
}
