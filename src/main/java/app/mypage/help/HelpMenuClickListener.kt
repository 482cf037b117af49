/*
 * Click listener whose behaviour is fixed by the action code passed in, either ending the host
 * activity with its exit transition or showing a contact popup anchored to the clicked view.
 */
package app.mypage.help

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.galritec.R
import com.galritec.ui.mypage.help.MyPageHelpFragment

class HelpMenuClickListener(
    val fragment: MyPageHelpFragment,
    val action: Int
) : View.OnClickListener {
    // Action 0 closes the help screen; any other action opens the contact menu.
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.requireActivity().finishAfterTransition()
            else -> {
                val context = fragment.requireContext()
                val popupMenu = PopupMenu(context, view)
                popupMenu.menuInflater.inflate(R.menu.menu_contact, popupMenu.menu)
                // Menu selections go back to the fragment, and its boolean result tells PopupMenu
                // whether the click was consumed.
                popupMenu.setOnMenuItemClickListener { item -> fragment.onContactMenuItemClick(item) }
                popupMenu.show()
            }
        }
    }
}
