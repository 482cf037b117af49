package app.preferences

import android.content.Context
import storage.PrefsStore

class AppReviewPrefs(appContext: Context) : ReadingCountStore {
    @JvmField
    val prefs = PrefsStore(appContext.getSharedPreferences("prefs_app_review", Context.MODE_PRIVATE))

    /**
     * Stored under "finishedReadingCount" in "prefs_app_review".
     */
    override var finishedReadingCount: Int
        get() = prefs.intPref(key).get()
        set(value) {
            prefs.intPref(key).set(value)
        }

    companion object {
        private const val key = "finishedReadingCount"
    }
}
