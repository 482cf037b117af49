package app.preferences

import android.content.Context
import storage.PrefsStore

/**
 * 임시 저장용
 */
class PendingEmailPrefs(appContext: Context) : PendingEmailStore {
    /**
     * Stored in the "prefs_auth" file.
     */
    @JvmField
    val prefs = PrefsStore(appContext.getSharedPreferences("prefs_auth", Context.MODE_PRIVATE))

    override var email: String
        get() = prefs.stringPref("pendingEmail").get()
        set(value) {
            prefs.stringPref("pendingEmail").set(value)
        }
    /**
     * Clears every key in "prefs_auth", not only the pending email.
     */
    override fun clear() = prefs.sharedPreferences.edit().clear().apply()
}
