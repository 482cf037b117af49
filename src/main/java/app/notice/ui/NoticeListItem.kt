/*
 * Groupie row that binds one NoticeUiModel to the list_item_notice layout through data binding and
 * attaches the given check listener to its switch.
 */
package app.notice.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.screen.SettingSwitchBindingBase
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.galritec.R

class NoticeListItem(
    private val uiModel: NoticeUiModel,
    private val checkedChangeListener: NoticeCheckListener,
) : BindableItem<SettingSwitchBindingBase>() {
    /**
     * Rows count as the same only when their models are equal, so changing the title, description
     * or checked state makes them different items.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is NoticeListItem && other.uiModel == uiModel
    }

    override fun getLayout() = R.layout.list_item_notice

    /**
     * The !! throws if DataBindingUtil returns no binding for the view.
     */
    override fun initializeViewBinding(itemView: View) =
        DataBindingUtil.bind<SettingSwitchBindingBase>(itemView)!!

    override fun bind(binding: SettingSwitchBindingBase, position: Int) {
        binding.run {
            setItem(uiModel)
            toggleSwitch.setOnCheckedChangeListener(checkedChangeListener)
            // Applies the bindings now rather than on a later frame, so a recycled row does not
            // briefly show the previous item's values.
            executePendingBindings()
        }
    }
}
