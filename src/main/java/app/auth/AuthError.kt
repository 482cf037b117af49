/*
 * Models every authentication failure as a closed set of subtypes, so a when over AuthError can be
 * exhaustive without an else branch. Each subtype fixes a distinct numeric code, rising by 100
 * from 100 to 1300, and exposes any underlying Throwable as cause. Failures that wrap an exception
 * are data classes holding it, while the network, cancellation, timeout and operation-not-allowed
 * cases are single shared objects whose cause is always null.
 */
package app.auth

sealed class AuthError {
    data class InvalidActionCodeError(
        override val cause: Throwable
    ) : AuthError() {
        override val code: Int = 100
    }

    data class SendEmailError(
        override val cause: Throwable
    ) : AuthError() {
        override val code: Int = 200
    }

    data class InvalidCredentialsError(
        override val cause: Throwable
    ) : AuthError() {
        override val code: Int = 300
    }

    data class UserDisabledError(
        override val cause: Throwable
    ) : AuthError() {
        override val code: Int = 400
    }

    /**
     * Unlike the credential and token errors, the cause here may be null, so this error can be
     * built without any underlying exception.
     */
    data class UserNotFoundError(
        override val cause: Throwable?
    ) : AuthError() {
        override val code: Int = 500
    }

    data class UserTokenExpiredError(
        override val cause: Throwable
    ) : AuthError() {
        override val code: Int = 600
    }

    data class InvalidUserTokenError(
        override val cause: Throwable
    ) : AuthError() {
        override val code: Int = 700
    }

    object NoNetworkError : AuthError() {
        override val cause: Throwable? = null
        override val code: Int = 800
    }

    object CancelledError : AuthError() {
        override val cause: Throwable? = null
        override val code: Int = 900
    }

    data class UserCollisionError(
        override val cause: Throwable?
    ) : AuthError() {
        override val code: Int = 1000
    }

    data class UnknownError(override val cause: Throwable?) :
        AuthError() {
        override val code: Int = 1100
    }

    object TimeoutError : AuthError() {
        override val cause: Throwable? = null
        override val code: Int = 1200
    }

    object OperationNotAllowedError : AuthError() {
        override val cause: Throwable? = null
        override val code: Int = 1300
    }

    abstract val code: Int
    abstract val cause: Throwable?


}
