/*
 * Persists the count of finished readings as one Int in a private preferences file, read and
 * written through the ReadingCountStore property.
 */
package app.preferences

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences

class AppReviewPrefs(appContext: Context) : ReadingCountStore {
    @JvmField
    val prefs = FlowSharedPreferences(appContext.getSharedPreferences("prefs_app_review", Context.MODE_PRIVATE))

    override var finishedReadingCount: Int
        get() = prefs.getInt(key).get()
        set(value) {
            prefs.getInt(key).set(value)
        }

    companion object {
        private const val key = "finishedReadingCount"
    }
}
