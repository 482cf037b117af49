/*
 * Waiting screen that names the address kept in PendingEmailStore, with sign-up or sign-in texts
 * picked by the IS_SIGN_UP argument, while back presses are swallowed.
 */
package com.galritec.ui.signup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galritec.R
import databinding.WaitingSignUpBinding
import listeners.ToolbarClickListener
import com.google.android.material.transition.MaterialSharedAxis
import app.preferences.PendingEmailStore

class WaitingSignUpFragment(private val authPreferences: PendingEmailStore) : Fragment(R.layout.fragment_waiting_signup) {

    /**
     * Forward shared-axis X enter transition on the root view, set at construction.
     */
    init {
        val slideRight = MaterialSharedAxis(MaterialSharedAxis.X, true)
        slideRight.addTarget(R.id.waiting_sign_up_root)
        enterTransition = slideRight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so back is blocked only while the
        // fragment is at least started, and the callback is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BlockBackCallback())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = WaitingSignUpBinding.bind(view)
        binding.cancelButton.setOnClickListener(ToolbarClickListener(this, 20))

        // requireArguments throws if no arguments were set; a missing IS_SIGN_UP key reads as
        // false and shows the sign-in texts.
        if (requireArguments().getBoolean("IS_SIGN_UP")) {
            binding.toolbar.setTitle(R.string.toolbar_title_sign_up)
            binding.titleText.setText(R.string.signup)
            // The stored email fills the message's format placeholder.
            binding.descriptionText.text = getString(R.string.waiting_sign_up_description_message, authPreferences.email)
            binding.noticeText.setText(R.string.waiting_sign_up_notice_message)
            binding.cancelButton.setText(R.string.waiting_sign_up_cancel_button_title)
        } else {
            binding.toolbar.setTitle(R.string.toolbar_title_sign_in)
            binding.titleText.setText(R.string.waiting_sign_in_title_message)
            binding.descriptionText.text = getString(R.string.waiting_sign_in_description_message, authPreferences.email)
            binding.noticeText.setText(R.string.waiting_sign_in_notice_message)
            binding.cancelButton.setText(R.string.waiting_sign_in_cancel_button_title)
        }
    }
}
