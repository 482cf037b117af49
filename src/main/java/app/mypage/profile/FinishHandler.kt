/*
 * Ignores its Unit argument and finishes the fragment's host activity.
 */
package app.mypage.profile

import com.galritec.ui.mypage.profile.MyPageProfileFragment

class FinishHandler(
    private val fragment: MyPageProfileFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.requireActivity().finish()
    }
}
