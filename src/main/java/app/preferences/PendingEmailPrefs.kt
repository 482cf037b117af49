/*
 * Holds one pending email address in the private auth preferences file until clear is called.
 */
package app.preferences

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences

/**
 * 임시 저장용
 */
class PendingEmailPrefs(appContext: Context) : PendingEmailStore {
    @JvmField
    val prefs = FlowSharedPreferences(appContext.getSharedPreferences("prefs_auth", Context.MODE_PRIVATE))

    override var email: String
        get() = prefs.getString("pendingEmail").get()
        set(value) {
            prefs.getString("pendingEmail").set(value)
        }
    /**
     * clear empties the whole file, not only the pendingEmail entry, and apply writes it
     * asynchronously.
     */
    override fun clear() = prefs.sharedPreferences.edit().clear().apply()
}
