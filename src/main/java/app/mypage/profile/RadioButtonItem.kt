/*
 * Shows one profile option as a radio button row in a Groupie list, and a click passes its
 * ProfileItem to the view model's updateProfile. The checked state shown comes from the UiModel,
 * not from the click itself.
 */
package app.mypage.profile

import android.view.View
import app.ui.binding.RadioButtonBinding as ListItemRadioButtonBinding
import com.galritec.R
import com.xwray.groupie.Item as AdapterItem
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem

class RadioButtonItem(
  private val uiModel: UiModel,
  private val viewModel: MyPageProfileViewModel
) : ViewBindingItem<ListItemRadioButtonBinding>(uiModel.title.hashCode().toLong()), View.OnClickListener {
  override fun getLayout() = R.layout.list_item_radio_button

  override fun isSameAs(other: AdapterItem<*>): Boolean =
    other is RadioButtonItem && other.uiModel == uiModel

  override fun bind(binding: ListItemRadioButtonBinding, position: Int) {
    binding.apply {
      setText(uiModel.title)
      setChecked(uiModel.isChecked)
      executePendingBindings()
    }
  }

  override fun initializeViewBinding(view: View): ListItemRadioButtonBinding = ListItemRadioButtonBinding.bind(
    view
  )

  override fun onClick(v: View?) {
    viewModel.updateProfile(uiModel.profileItem)
  }
}
