package app.mypage.profile

import android.view.View
import androidx.viewbinding.ViewBinding
import bindingitems.ViewBindingItem
import bindings.ListItemMypageProfileHeaderBinding
import com.galritec.R
import items.AdapterItem

/**
 * The id is always 0 and any header matches any other header. The text is therefore never used to
 * tell them apart.
 */
class ProfileHeaderItem(private val headerText: String) : ViewBindingItem(0L) {

    override fun isSameItem(other: AdapterItem) =
        other is ProfileHeaderItem

    override fun bind(binding: ViewBinding) {
        binding as ListItemMypageProfileHeaderBinding
        binding.headerText = headerText
        binding.executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding =
        ListItemMypageProfileHeaderBinding.bind(view)

    override fun getLayoutId() = R.layout.list_item_mypage_profile_header
}
