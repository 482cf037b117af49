package app.di

import app.common.Logger

class LoggerAdapter(
    val logger: Logger
) : lo.a_2.b_2 {
    /**
     * Every message from the logging interceptor is written as a warning, never at a lower level.
     */
    override fun b(message: String) {
        logger.logWarning(message)
    }
}
