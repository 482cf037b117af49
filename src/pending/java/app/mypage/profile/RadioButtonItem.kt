package app.mypage.profile

import android.view.View
import app.adapter.AdapterItem
import app.adapter.viewbinding.ViewBindingItem
import com.galritec.R
import com.galritec.databinding.ListItemRadioButtonBinding

class RadioButtonItem(
  private val uiModel: UiModel,
  private val viewModel: MyPageProfileViewModel
) : ViewBindingItem<ListItemRadioButtonBinding>(uiModel.title.hashCode()), View.OnClickListener {
  override val layoutId = R.layout.list_item_radio_button

  /**
   * Same item only if the whole model matches, including the checked flag.
   */
  override fun isSameItem(other: AdapterItem): Boolean =
    other is RadioButtonItem && other.uiModel == uiModel

  override fun bind(binding: ListItemRadioButtonBinding) {
    binding.apply {
      title = uiModel.title
      isChecked = uiModel.isCheck
      // Applies the bound values now, not on the next frame.
      executePendingBindings()
    }
  }

  override fun createViewBinding(view: View): ListItemRadioButtonBinding = ListItemRadioButtonBinding.bind(
    view
  )

  /**
   * Forwards the tap; the view model decides how the selection changes.
   */
  override fun onClick(v: View?) {
    viewModel.updateProfile(uiModel.profileItem)
  }
}
