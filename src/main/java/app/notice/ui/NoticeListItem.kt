package app.notice.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.ViewBindingItem
import app.databinding.screen.SettingSwitchBindingBase
import app.list.AdapterItem
import com.galritec.R

class NoticeListItem(
    private val uiModel: NoticeUiModel,
    private val checkedChangeListener: NoticeCheckListener,
) : ViewBindingItem() {
    override fun areItemsTheSame(other: AdapterItem): Boolean {
        // Same item only when the other is a NoticeListItem with an equal model, and data class
        // equality compares title, description and isCheck.
        return other is NoticeListItem && other.uiModel == uiModel
    }

    override fun getLayoutId() = R.layout.list_item_notice

    override fun createViewHolder(itemView: View) =
        ViewDataBinding.p(R.layout.list_item_notice, itemView, null) as SettingSwitchBindingBase

    override fun bind(binding: ViewBinding) {
        (binding as SettingSwitchBindingBase).run {
            item = uiModel
            // Set on every bind, replacing whatever listener this recycled view had.
            toggleSwitch.setOnCheckedChangeListener(checkedChangeListener)
            t()
        }
    }
}
