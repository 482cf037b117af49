/*
 * Legal link span: a click opens the fragment's web view screen for the privacy policy or terms of
 * service.
 */
package com.galritec.ui.signup

import android.text.style.URLSpan
import android.view.View
import com.galritec.R

class LegalUrlSpan(
    private val linkType: Int,
    private val fragment: SignUpFragment,
    url: String?
) : URLSpan(url) {

    override fun onClick(widget: View) {
        // Type 1 opens the privacy policy and 2 the terms; other types give null and the click
        // does nothing, never opening the span's own URL.
        val webUrl = when (linkType) {
            1 -> fragment.webViewRouter.createIntent(
                fragment.requireContext(),
                fragment.getString(R.string.privacy_policy),
                fragment.webUrl.privacyPolicy
            )

            2 -> fragment.webViewRouter.createIntent(
                fragment.requireContext(),
                fragment.getString(R.string.term_of_service),
                fragment.webUrl.termsOfService
            )

            else -> null
        }
        if (webUrl != null) {
            fragment.startActivity(webUrl)
        }
    }
}
