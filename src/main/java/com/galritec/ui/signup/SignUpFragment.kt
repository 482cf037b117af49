/*
 * Email entry screen for both sign-up and sign-in, chosen by isSignUp. Its view wires the email
 * field, submit button and toolbar to listeners. On sign-up it makes the terms and privacy names
 * in the notes clickable. It shows validation errors from the activity-shared view model through
 * EmailErrorHandler.
 */
package com.galritec.ui.signup

import app.analytics.ScreenParams
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.galritec.R
import app.common.WebUrl
import databinding.SignUpBinding
import app.comic.detail.DispatchClickListener
import listeners.ToolbarClickListener
import com.google.android.material.transition.MaterialSharedAxis
import app.ads.util.AdErrorHelper
import router.WebViewRouter

class SignUpFragment(
    private val isSignUp: Boolean,
    private val viewModelFactory: ViewModelProvider.Factory,
    webViewRouter: WebViewRouter,
    val webUrl: WebUrl
) : Fragment(R.layout.fragment_signup), ScreenParams {

    val webViewRouter: WebViewRouter = webViewRouter

    /**
     * Reported as the screen name; fixed at construction from isSignUp.
     */
    private val screenPath = if (isSignUp) "mypage/user_registration" else "mypage/user_login"

    /** Shared with SignUpActivity, which handles the events (the activity's view model store). */
    val viewModel: SignUpViewModel by activityViewModels { viewModelFactory }

    /** True on sign-up: the address must not be registered yet (else it must be). */
    val isResend: Boolean get() = isSignUp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared-axis X transition played backward as this screen exits, limited to the root view.
        val transition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        transition.addTarget(R.id.sign_up_root)
        exitTransition = transition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SignUpBinding.bind(view)

        // One listener instance serves both the layout and the edit text, so clicks on either are
        // handled the same way.
        val emailClickListener = ToolbarClickListener(binding.emailLayout, 18)
        binding.emailLayout.setOnClickListener(emailClickListener)
        binding.emailEditText.setOnClickListener(emailClickListener)

        if (isSignUp) {
            // LinkMovementMethod is what lets the text view pass taps to the spans; without it the
            // links would not react.
            binding.notesText.movementMethod = LinkMovementMethod.getInstance()
            val spannableString = SpannableString.valueOf(getString(R.string.sign_up_notes))
            val termOfService = getString(R.string.term_of_service)
            // Link types must match LegalUrlSpan: 2 opens the terms of service, 1 the privacy
            // policy.
            applyLinkSpan(spannableString, 2, termOfService)
            val privacyPolicy = getString(R.string.privacy_policy)
            applyLinkSpan(spannableString, 1, privacyPolicy)
            binding.notesText.text = spannableString
        }

        binding.nextButton.let { nextButton ->
            if (isSignUp) {
                nextButton.setText(R.string.button_title_sign_up)
            } else {
                nextButton.setText(R.string.button_title_sign_in)
            }

            nextButton.setOnClickListener(DispatchClickListener(12, this, binding.emailEditText))
        }

        binding.toolbar.let { toolbar ->
            toolbar.title = getString(if (isSignUp) R.string.toolbar_title_sign_up else R.string.toolbar_title_sign_in)
            toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 19))

            // Tied to the view lifecycle, so the observer stops when the view is destroyed and is
            // added again when the view is recreated.
            viewModel.state.observe(viewLifecycleOwner, EmailErrorHandler(binding.emailLayout, this))
        }
    }

    override fun screenName(): String {
        return screenPath
    }

    override fun buildExtras(): Bundle? {
        return null
    }

    private fun applyLinkSpan(
        spannableString: SpannableString,
        linkType: Int,
        linkText: String
    ) {
        // Only the first occurrence of linkText gets the span; the text must occur in the notes
        // for the range to be valid.
        val start = spannableString.indexOf(linkText)
        val end = start + linkText.length

        val policyName = AdErrorHelper.getPolicyName(linkType)
        // policyName becomes the span's URL, but LegalUrlSpan's onClick never reads it.
        val linkSpan = LegalUrlSpan(linkType, this, policyName)
        spannableString.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    interface SignUpFragmentListener {}
}
