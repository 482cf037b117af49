/*
 * Sets up the toolbar menu once the load state becomes IDLE, and does nothing in any other state.
 */
package app.mypage.profile

import app.common.AdLoadState
import app.ui.binding.ToolbarListBinding as FragmentMypageProfileBinding
import com.galritec.R
import com.galritec.ui.mypage.profile.MyPageProfileFragment

class MenuSetupHandler(
    private val binding: FragmentMypageProfileBinding,
    private val fragment: MyPageProfileFragment,
) : (AdLoadState) -> Unit {
    override fun invoke(state: AdLoadState) {
        if (state == AdLoadState.IDLE) {
            with(binding) {
                with(toolbar) {
                    inflateMenu(R.menu.option)
                    // Choosing delete navigates to the delete-account screen and returns true to
                    // consume the click. Other items return false, so they stay unhandled here.
                    setOnMenuItemClickListener { clicked ->
                        when (clicked.itemId) {
                            R.id.delete -> {
                                fragment.navigate(SettingsFragment.actionDeleteAccountFragment())
                                true
                            }
                            else -> false
                        }
                    }
                }
            }
        }
    }
}
