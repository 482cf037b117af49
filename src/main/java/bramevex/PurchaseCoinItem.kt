/*
 * Shows the coin balance as a row with a formatted label and a button that opens the coin purchase
 * screen. It is rebuilt by the observer for each new balance.
 */
package bramevex

import android.view.View
import com.xwray.groupie.Item
import com.galritec.R
import app.common.DebouncedClickListener
import app.common.toCurrencyNotation
import app.binding.view.ButtonBindingBase
import com.xwray.groupie.viewbinding.BindableItem
import router.PurchaseCoinRouter

class PurchaseCoinItem(
    val coinAmount: Int,
    val router: PurchaseCoinRouter
) : BindableItem<ButtonBindingBase>() {
    /**
     * Any two purchase items count as the same row, so a new balance rebinds the existing row in
     * place.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is PurchaseCoinItem
    }

    override fun getLayout(): Int {
        return R.layout.list_item_mypage_top_purchase
    }

    override fun initializeViewBinding(view: View): ButtonBindingBase =
        ButtonBindingBase.bind(view)

    override fun bind(viewBinding: ButtonBindingBase, position: Int) {
        viewBinding.labelText.text = coinAmount.toCurrencyNotation()

        // Each bind puts a new debounced listener on the button, replacing the one from any
        // earlier bind.
        viewBinding.actionButton.setOnClickListener(DebouncedClickListener({ v: View? ->
            v!!.context.startActivity(
                router.createIntent(
                    v.context
                )
            )
        }))

        viewBinding.executePendingBindings()
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
