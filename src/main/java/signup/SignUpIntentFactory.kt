/*
 * Builds explicit Intents for SignUpActivity. Both carry the boolean extra "is_sign_up", set to
 * true for account creation and false for sign-in, so one activity serves both flows.
 */
package signup

import android.content.Context
import android.content.Intent
import router.SignUpRouter
import com.galritec.ui.signup.SignUpActivity

class SignUpIntentFactory : SignUpRouter {
    override fun createSignUpIntent(context: Context): Intent {
        return Intent(context, SignUpActivity::class.java).putExtra(
            "is_sign_up",
            true,
        )
    }

    override fun createSignInIntent(context: Context): Intent {
        return Intent(context, SignUpActivity::class.java).putExtra(
            "is_sign_up",
            false,
        )
    }
}
