/*
 * Keeps the ids set last and a bounded log buffer, and prints them with each reported exception.
 * The buffer methods are synchronized on the instance; the id setters are not.
 */
package app.time.inject

import android.util.Log

/**
 * In-app crash reporting (Crashlytics is not part of the build): keeps the ids and the recent log
 * lines and writes reported exceptions to the system log together with them.
 */
class LocalCrashlyticsService : CrashlyticsService {
    var deviceId: String? = null
        private set
    var userId: String? = null
        private set
    private val recentLogs = ArrayDeque<String>()

    override fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    override fun setUserId(userId: String) {
        this.userId = userId
    }

    @Synchronized
    override fun recordException(t: Throwable) {
        Log.e(TAG, "device=$deviceId user=$userId recent=${recentLogs.joinToString(" | ")}", t)
    }

    @Synchronized
    override fun log(message: String) {
        if (recentLogs.size == MAX_LOGS) recentLogs.removeFirst()
        recentLogs.addLast(message)
    }

    /** Log lines kept for the next reported exception, oldest first. */
    @Synchronized
    fun recentLogs(): List<String> = recentLogs.toList()

    private companion object {
        const val TAG = "Crashlytics"
        const val MAX_LOGS = 64
    }
}
