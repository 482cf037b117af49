package app.auth

/**
 * Failure carries T only so that it fits any AuthResult2<T>.
 */
sealed class AuthResult2<out T> {
    data class Success<out T>(val value: T) : AuthResult2<T>()
    data class Failure<out T>(val error: AuthError) : AuthResult2<T>()
}
