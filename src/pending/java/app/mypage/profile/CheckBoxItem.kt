package app.mypage.profile

import android.view.View
import androidx.viewbinding.ViewBinding
import bindingitems.ViewBindingItem
import bindings.ListItemCheckBoxBinding
import com.galritec.R
import items.AdapterItem
import app.mypage.profile.ComicCategoryItem

/**
 * The stable id comes from the title's hash, so two categories with the same title text would
 * share an id.
 */
class CheckBoxItem(
    val uiModel: UiModel<ComicCategoryItem>,
    private val viewModel: MyPageProfileViewModel,
) : ViewBindingItem(
   uiModel.title.hashCode().toLong()
), View.OnClickListener {
    /**
     * Items are the same when their ui models are equal, so a change in isChecked counts as a
     * different item.
     */
    override fun isSameItem(other: AdapterItem) =
        other is CheckBoxItem
                && other.uiModel == uiModel

    override fun bind(binding: ViewBinding) {
        binding as ListItemCheckBoxBinding
        binding.title = uiModel.title
        binding.checked = uiModel.isChecked
        // The bindings are run now so the row is drawn right away and not on the next frame.
        binding.executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding =
        ListItemCheckBoxBinding.bind(view)

    override fun getLayoutId(): Int = R.layout.list_item_check_box

    /**
     * Every tap sends the item to the view model; the checked state comes back only when the
     * profile is loaded again.
     */
    override fun onClick(v: View?) {
        viewModel.updateProfile(uiModel.profileItem)
    }
}
