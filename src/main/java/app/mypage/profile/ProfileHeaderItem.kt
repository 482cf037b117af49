/*
 * Shows a section title row in the profile list. Every header uses id 0, and isSameAs treats any
 * two headers as the same item, so the diff matches headers by type, not by text.
 */
package app.mypage.profile

import android.view.View
import app.ui.binding.TextBinding as ListItemMypageProfileHeaderBinding
import com.galritec.R
import com.xwray.groupie.Item as AdapterItem
import com.xwray.groupie.viewbinding.BindableItem

class ProfileHeaderItem(private val headerText: String) : BindableItem<ListItemMypageProfileHeaderBinding>(0L) {

    override fun isSameAs(other: AdapterItem<*>) =
        other is ProfileHeaderItem

    override fun bind(binding: ListItemMypageProfileHeaderBinding, position: Int) {
        binding.setText(headerText)
        binding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): ListItemMypageProfileHeaderBinding =
        ListItemMypageProfileHeaderBinding.bind(view)

    override fun getLayout() = R.layout.list_item_mypage_profile_header
}
