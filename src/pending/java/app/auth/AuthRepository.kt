package app.auth

import km.Flow2
import km.SessionStore

interface AuthRepository {
    //Properties
    val userId: String?
    val userStream: Flow2<String>

    /**
     * Null when no key is configured; callers must handle absence.
     */
    val apiKey: String?
    val config: AuthSettings
    val sessionStore: SessionStore

    /**
     * Results come wrapped in AuthResult2 instead of thrown, so failures surface as values.
     */
    suspend fun createUser(email: String, password: String): AuthResult2<String>
    suspend fun setEmailVerified(email: String, verified: Boolean): AuthResult2<Any>
    suspend fun sendVerificationEmail(idToken: String): AuthResult2<Any>

    suspend fun isAccountEnabled(userId: String): AuthResult2<Boolean>
    suspend fun updateProfile(userId: String, displayName: String): AuthResult2<String>

}
