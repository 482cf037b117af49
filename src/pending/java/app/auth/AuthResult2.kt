package app.auth

/**
 * Error carries T only so that it fits any AuthResult<T>.
 */
sealed class AuthResult<out T> {
    data class Success<out T>(val value: T) : AuthResult<T>()
    data class Error<out T>(val error: AuthError) : AuthResult<T>()
}
