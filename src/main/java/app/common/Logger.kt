/*
 * Declares leveled logging: a message plus arguments for verbose through info, and a throwable,
 * optionally with arguments, for errors.
 */
package app.common

/**
 * App-wide logging; implemented by TimberLogger.
 */
interface Logger {
    fun logVerbose(message: String, vararg args: Any?)
    fun logDebug(message: String, vararg args: Any?)
    fun logWarning(message: String, vararg args: Any?)
    fun logInfo(message: String, vararg args: Any?)
    fun logError(t: Throwable)
    fun logErrorWithArgs(t: Throwable, vararg args: Any?)
}
