/*
 * Runs a dialog button action on the purchase fragment, chosen by the type code. Types 0 and 2
 * continue the purchase through the view model, type 1 starts the sign-up screen, and any other
 * type shows the continue-purchase help message.
 */
package app.coin.purchase

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galritec.R
import com.galritec.ui.coin.PurchaseCoinFragment

class PurchaseCoinDialogClickListener(
    private val fragment: PurchaseCoinFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> fragment.viewModel.continuePurchase()
            1 -> {
                // The intent is built from the hosting activity, so the fragment must be attached.
                fragment.signUpRouter.createSignUpIntent(fragment.requireActivity()).let {
                    fragment.startActivity(it)
                }
            }
            2 -> fragment.viewModel.continuePurchase()
            else -> {
                val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setMessage(R.string.continue_purchase_help_message)
                builder.setPositiveButton(android.R.string.ok, null)
                builder.show()
            }
        }
    }
}
