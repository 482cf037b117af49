/*
 * Forwards every HTTP logging line to the app logger at warning level.
 */
package app.di

import app.common.Logger
import okhttp3.logging.HttpLoggingInterceptor

class LoggerAdapter(
    val logger: Logger
) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        logger.logWarning(message)
    }
}
