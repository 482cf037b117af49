package router

import android.content.Context
import android.content.Intent

/** Opens sign-up (the account screens, issue 10). */
interface SignUpRouter {
    fun createIntent(context: Context): Intent
}
