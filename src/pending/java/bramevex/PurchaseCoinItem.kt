package bramevex

import adapter.AdapterItem
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galritec.R
import app.common.DebouncedClickListener
import common.formatNumber
import app.binding.view.ButtonBindingBase
import item.ViewBindingItem
import router.PurchaseCoinRouter

class PurchaseCoinItem(
    val coinAmount: Int,
    val router: PurchaseCoinRouter
) : ViewBindingItem() {
    /**
     * Matches any other PurchaseCoinItem, whatever its coin amount, so the adapter treats it as
     * the same item while the amount changes.
     */
    override fun isSame(other: AdapterItem<*>): Boolean {
        return other is PurchaseCoinItem
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_mypage_top_purchase
    }

    override fun createBinding(view: View): ViewBinding =
        ButtonBindingBase.bind(view)

    override fun bind(viewBinding: ViewBinding) {
        val b = viewBinding as ButtonBindingBase

        // Formatted with formatNumber, for example 1234 may show with grouping.
        b.labelText.text = coinAmount.formatNumber()

        // Debounced so a double tap does not start the purchase screen twice; the listener is set
        // again on every bind.
        b.actionButton.setOnClickListener(DebouncedClickListener { v: View? ->
            v!!.context.startActivity(
                router.createIntent(
                    v.context
                )
            )
        })

        b.executePendingBindings()
    }

    companion object {
        /**
         * Same value as SignUpItem.VIEW_TYPE.
         */
        const val VIEW_TYPE = 0
    }
}
