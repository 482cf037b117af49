/*
 * Handles a dialog being cancelled in one of two ways chosen by the type code. Type 0 treats
 * target as a PurchaseCoinFragment and shows a help dialog about continuing the purchase. Any
 * other type treats target as a SignUpActivity and finishes it only when its fragment container
 * holds a LoadingFragment.
 */
package app.coin.purchase

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galritec.R
import com.galritec.ui.coin.PurchaseCoinFragment
import com.galritec.ui.signup.LoadingFragment
import com.galritec.ui.signup.SignUpActivity

class PurchaseCoinDialogCancelListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                val fragment = target as PurchaseCoinFragment
                val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setMessage(R.string.continue_purchase_help_message)
                builder.setPositiveButton(android.R.string.ok, null)
                builder.show()
            }
            else -> {
                val activity = target as SignUpActivity
                val fragment = activity.supportFragmentManager
                    .findFragmentById(R.id.fragment_container_view)
                // With any other fragment in the container, cancelling leaves the activity open.
                if (fragment is LoadingFragment) {
                    activity.finish()
                }
            }
        }
    }
}
