/*
 * Wraps FirebaseAuth behind AuthRepository for email-link and custom-token sign-in, sending
 * sign-in links, checking an email's sign-in methods and linking an email link to the signed-in
 * user. Each suspend call awaits its Firebase task inside try/catch. On failure it logs the
 * Throwable through logger and returns AuthResult2.Failure holding the AuthError from toAuthError.
 * All members share one lazily fetched FirebaseAuth. sessionStore turns auth-state callbacks into
 * a Flow of config values, which getUserIdAsFlow narrows to the current user's uid.
 */
package app.auth

import app.common.Env
import app.common.Logger
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthActionCodeException
import com.google.firebase.auth.FirebaseAuthEmailException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.tasks.await

class AuthRepositoryImpl constructor(
    val env: Env,
    val logger: Logger
) : AuthRepository {

    /**
     * Created on first access through getFirebaseAuth, so getInstance() is not called while the
     * repository is constructed; later calls reuse the same instance.
     */
    private val authLazy: Lazy<FirebaseAuth> =
        lazy(mode = LazyThreadSafetyMode.NONE) { FirebaseAuth.getInstance() }

    private fun getFirebaseAuth(): FirebaseAuth {
        return authLazy.value
    }

    /**
     * Maps Firebase exception types to AuthError. Invalid-user exceptions are split further by
     * errorCode. An unmatched code or any other Throwable becomes UnknownError, with the original
     * kept as cause.
     */
    private fun Throwable.toAuthError(): AuthError = when (this) {
        is FirebaseAuthActionCodeException -> AuthError.InvalidActionCodeError(cause = this)
        is FirebaseAuthEmailException -> AuthError.SendEmailError(cause = this)
        is FirebaseAuthInvalidCredentialsException -> AuthError.InvalidCredentialsError(cause = this)
        is FirebaseAuthUserCollisionException -> AuthError.UserCollisionError(cause = this)
        is FirebaseAuthInvalidUserException -> {
            when (errorCode) {
                "ERROR_INVALID_USER_TOKEN" -> AuthError.InvalidUserTokenError(cause = this)
                "ERROR_USER_TOKEN_EXPIRED" -> AuthError.UserTokenExpiredError(cause = this)
                "ERROR_USER_NOT_FOUND" -> AuthError.UserNotFoundError(cause = this)
                "ERROR_USER_DISABLED" -> AuthError.UserDisabledError(cause = this)
                else -> AuthError.UnknownError(cause = this)
            }
        }
        else -> AuthError.UnknownError(cause = this)
    }

    // Emits the current sign-in kind whenever the Firebase auth state changes
    override val sessionStore: Flow<AuthSettings>
        get() = callbackFlow {
            // Each callback sends a fresh read of config rather than using the FirebaseAuth it is
            // given; trySend does not suspend inside the callback.
            val listener = FirebaseAuth.AuthStateListener { trySend(config) }
            getFirebaseAuth().addAuthStateListener(listener)
            // Runs when the collector stops, so each collection of sessionStore adds and removes
            // its own listener.
            awaitClose { getFirebaseAuth().removeAuthStateListener(listener) }
        }

    override val config: AuthSettings
        get() {
            val firebaseAuth = getFirebaseAuth()
            val currentUser = firebaseAuth.currentUser
            // No user gives NONE; a user with an unverified email gives CUSTOM_TOKEN; a verified
            // email gives EMAIL.
            return when {
                currentUser == null -> AuthSettings.NONE
                currentUser.isEmailVerified -> AuthSettings.EMAIL
                else -> AuthSettings.CUSTOM_TOKEN
            }
        }

    override suspend fun signInWithEmailLink(
        email: String,
        emailLink: String
    ): AuthResult2<String> = try {
        val auth = getFirebaseAuth()

        val authResult = auth.signInWithEmailLink(email, emailLink).await()
        // A null user here throws inside the try, so it becomes a Failure with UnknownError
        // instead of escaping.
        AuthResult2.Success(authResult.user!!.uid)
    } catch (e: Throwable) {
        logger.logError(e)
        AuthResult2.Failure(e.toAuthError())
    }

    override suspend fun signInWithCustomToken(
        token: String
    ): AuthResult2<Any?> = try {
        getFirebaseAuth().signInWithCustomToken(token).await()
        // The signed-in user is not returned; callers read it afterwards through userId or apiKey.
        AuthResult2.Success(null)
    } catch (e: Throwable) {
        logger.logError(e)
        AuthResult2.Failure(e.toAuthError())
    }

    override suspend fun sendMailLinkToEmail(email: String, isSignUp: Boolean): AuthResult2<Any?> {

        // isSignUp picks which deep link the emailed link opens. Passing false to
        // setAndroidPackageName does not ask for the app to be installed, and null sets no minimum
        // version.
        val settings = ActionCodeSettings.newBuilder()
            // URL you want to redirect back to after a sign-in / signup link is clicked
            .setUrl(
                if (isSignUp) env.signUpDeepLink
                else env.signInDeepLink
            )
                // This must be true
            .setHandleCodeInApp(true)
            .setAndroidPackageName(env.applicationId, false, null)
            .build()

        return try {
            val auth = getFirebaseAuth()
            auth.sendSignInLinkToEmail(email, settings).await()
            AuthResult2.Success(null)
        } catch (e: Throwable) {
            logger.logError(e)
            AuthResult2.Failure(e.toAuthError())
        }
    }

    override suspend fun confirmRegisteredEmail(email: String): AuthResult2<Boolean> = try {
        val auth = getFirebaseAuth()
        val result = auth.fetchSignInMethodsForEmail(email).await()
        // A null method list counts as empty, so the result is Success(false) rather than a
        // failure. Either email-link or password sign-in counts as registered.
        val methods = result.signInMethods.orEmpty()
        val isEnabled =
            methods.contains(EmailAuthProvider.EMAIL_LINK_SIGN_IN_METHOD) ||
                    methods.contains(EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD)
        AuthResult2.Success(isEnabled)
    } catch (e: Throwable) {
        logger.logError(e)
        AuthResult2.Failure(e.toAuthError())
    }

    /**
     * Reads the current user's email; null when nobody is signed in.
     */
    override val userId: String? get() = getFirebaseAuth().currentUser?.email

    /**
     * Reads the current user's uid; null when nobody is signed in.
     */
    override val apiKey: String? get() = getFirebaseAuth().currentUser?.uid

    /**
     * Drops NONE states and reads the uid through apiKey, skipping nulls. Repeats are suppressed,
     * so repeated callbacks for the same user emit nothing new.
     */
    override fun getUserIdAsFlow(): Flow<String> = sessionStore
        .filter { it != AuthSettings.NONE }
        .mapNotNull { apiKey }
        .distinctUntilChanged()

    override suspend fun linkWithEmailLink(
        email: String,
        emailLink: String
    ): AuthResult2<String> {
        val currentUser = getFirebaseAuth().currentUser

        // With no signed-in user there is nothing to link, so CancelledError is returned without
        // calling Firebase.
        return if (currentUser == null) {
            AuthResult2.Failure(AuthError.CancelledError)
        } else try {
            val credential = EmailAuthProvider.getCredentialWithLink(email, emailLink)
            val authResult = currentUser.linkWithCredential(credential).await()

            // A result with no user or uid is reported as UserNotFoundError with a null cause.
            authResult.user?.uid?.let {
                AuthResult2.Success(it)
            } ?: AuthResult2.Failure(AuthError.UserNotFoundError(null))
        } catch (e: Throwable) {
            logger.logError(e)
            AuthResult2.Failure(e.toAuthError())
        }
    }
}
