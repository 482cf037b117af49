/*
 * Shows a non-cancelable dialog with a progress layout and a message. The companion's show adds at
 * most one such dialog per fragment manager, keyed by its tag. onCreateDialog reads the message
 * and cancelable flag from the arguments bundle that show fills in. On cancel, the fragment posts
 * a fragment result with canceled set to true, so the caller can react.
 */
package com.galritec.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galritec.R

class ProgressDialogFragment : DialogFragment() {

    @Suppress("PropertyName", "ConstPropertyName")
    companion object {

        const val DEFAULT_VALUE: Int = 0

        fun show(
            fragmentManager: FragmentManager,
            message: String
        ) {
            val existingDialog: Fragment? = fragmentManager.findFragmentByTag(
                "progress_dialog"
            )

            // When a dialog with this tag is already present, the call does nothing. The shown
            // dialog keeps its first message, and the new one is dropped.
            if (existingDialog == null) {
                ProgressDialogFragment()
                    .apply { arguments = (bundleOf("message" to message, "cancelable" to false)) }
                    .show(
                        fragmentManager,
                        "progress_dialog"
                    )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated without a parent, because the alert dialog builder attaches it
        // through setView.
        val view: View = LayoutInflater
            .from(requireContext())
            .inflate(
                R.layout.dialog_progress,
                null,
                false
            )

        view.findViewById<TextView>(R.id.message_text)
            .text = arguments?.getString("message")

        val dialog: Dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .create()

        // A missing arguments bundle or a missing key both fall back to false.
        isCancelable = arguments?.getBoolean("cancelable", false) ?: false

        return dialog
    }

    override fun onCancel(
        dialog: DialogInterface
    ) {
        // setFragmentResult delivers through the parent fragment manager. A listener registered
        // there under this key receives canceled set to true.
        setFragmentResult(
            "ProgressDialogFragment",
            bundleOf("canceled" to true)
        )
    }
}
