package app.preferences

import android.content.Context
import storage.PrefsStore

class NoticePrefs(appContext: Context) : NoticeStore {

    @JvmField
    val prefs = PrefsStore(appContext.getSharedPreferences("prefs_notice", Context.MODE_PRIVATE))

    /**
     * Reads as true when no value has been stored yet.
     */
    override var isForApp: Boolean
        get() = prefs.booleanPref("forApp", true).get()
        set(value) {
            // The default passed here does not affect the value that gets written.
            prefs.booleanPref("forApp", false).set(value)
        }
    override var isLoginReward: Boolean
        get() = prefs.booleanPref("loginReward", true).get()
        set(value) {
            prefs.booleanPref("loginReward", false).set(value)
        }
    override var isSelreMex: Boolean
        get() = prefs.booleanPref("selreMex", true).get()
        set(value) {
            prefs.booleanPref("selreMex", false).set(value)
        }
}
