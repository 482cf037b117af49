/*
 * Turns each Firebase auth state change into an AuthType sent into a producer channel.
 */
package app.auth

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.ProducerScope

class AuthStateListener(
    val channel: ProducerScope<AuthType>,
    val repository: AuthRepositoryImpl
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        val user = firebaseAuth.currentUser
        // No user maps to NONE, a verified email to EMAIL, and any other signed-in user to
        // CUSTOM_TOKEN.
        val authType = when {
            user == null -> AuthType.NONE
            user.isEmailVerified -> AuthType.EMAIL
            else -> AuthType.CUSTOM_TOKEN
        }
        channel.trySend(authType)
    }
}
