/*
 * Two builders share a context-only signature, and callers pick sign-up or sign-in by which method
 * they call.
 */
package router

import android.content.Context
import android.content.Intent

/** Opens sign-up or sign-in by e-mail link (signup/SignUpIntentFactory). */
interface SignUpRouter {
    fun createSignUpIntent(context: Context): Intent

    fun createSignInIntent(context: Context): Intent
}
