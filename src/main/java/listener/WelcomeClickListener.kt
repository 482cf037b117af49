/*
 * Each tappable view gets its own instance, and the index picks the action when onClick runs
 * against the activity's handlers.
 */
package listener

import android.view.View
import com.galritec.R
import com.galritec.ui.welcome.WelcomeActivity

/**
 * The welcome screen's taps by index: 0 terms, 1 privacy policy, 2 commercial transactions (each
 * opened in the web view), 3 submit (the consent is stored and the app goes on).
 */
class WelcomeClickListener(
    private val activity: WelcomeActivity,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (index) {
                // Indexes 0 to 2 build an intent from the privacy handler with a localized title
                // and the navigator's URL, and the welcome screen stays open underneath.
                0 -> startActivity(privacyHandler.createIntent(this, getString(R.string.term_of_service), navigator.termsOfService))
                1 -> startActivity(privacyHandler.createIntent(this, getString(R.string.privacy_policy), navigator.privacyPolicy))
                2 -> startActivity(
                    privacyHandler.createIntent(
                        this, getString(R.string.specified_commercial_transactions), navigator.specifiedCommercialTransactions
                    )
                )
                else -> {
                    dataStore.markSkipWelcome()
                    startActivity(consentHandler.createIntent(this))
                    finish()
                }
            }
        }
    }
}
