/*
 * Reporting contract covering two ids, exception records and free-form log lines.
 */
package app.time.inject

/**
 * Crash reporting used by the loggers and the splash screen.
 */
interface CrashlyticsService {
    fun setDeviceId(deviceId: String)
    fun setUserId(userId: String)
    fun recordException(t: Throwable)
    fun log(message: String)
}
