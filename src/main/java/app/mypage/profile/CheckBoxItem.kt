/*
 * Renders one checkbox row for a profile choice and forwards taps to the view model. Clicks arrive
 * through the adapter's item click listener, which calls onClick on items that implement
 * View.OnClickListener.
 */
package app.mypage.profile

import android.view.View
import app.ui.binding.CheckBoxBinding as ListItemCheckBoxBinding
import com.galritec.R
import com.xwray.groupie.Item as AdapterItem
import com.xwray.groupie.viewbinding.BindableItem

class CheckBoxItem(
    val uiModel: UiModel,
    private val viewModel: MyPageProfileViewModel,
) : BindableItem<ListItemCheckBoxBinding>(
   uiModel.title.hashCode().toLong()
), View.OnClickListener {
    override fun isSameAs(other: AdapterItem<*>) =
        other is CheckBoxItem
                && other.uiModel == uiModel

    override fun bind(binding: ListItemCheckBoxBinding, position: Int) {
        binding.setText(uiModel.title)
        binding.setChecked(uiModel.isChecked)
        // Flushes data binding now so the row shows this title and state before it is drawn.
        binding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): ListItemCheckBoxBinding =
        ListItemCheckBoxBinding.bind(view)

    override fun getLayout(): Int = R.layout.list_item_check_box

    override fun onClick(v: View?) {
        viewModel.updateProfile(uiModel.profileItem)
    }
}
