/*
 * Three named constants with no fields or behavior: COROUTINE_SUSPENDED, UNDECIDED and RESUMED.
 */
package app.coroutine.intrinsics

enum class CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
