/*
 * Declares the authentication contract: plain reads of the current user id, API key and settings,
 * with the user id and settings also offered as flows, plus suspend email-link, custom-token and
 * linking calls that each return an AuthResult2.
 */
package app.auth

import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    //Properties
    val userId: String?
    fun getUserIdAsFlow(): Flow<String>

    val apiKey: String?
    val config: AuthSettings
    val sessionStore: Flow<AuthSettings>

    suspend fun signInWithEmailLink(email: String, emailLink: String): AuthResult2<String>
    suspend fun sendMailLinkToEmail(email: String, isSignUp: Boolean): AuthResult2<Any?>
    suspend fun signInWithCustomToken(token: String): AuthResult2<Any?>

    suspend fun confirmRegisteredEmail(email: String): AuthResult2<Boolean>
    suspend fun linkWithEmailLink(email: String, emailLink: String): AuthResult2<String>

}
