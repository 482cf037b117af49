/*
 * Stores three notice toggles as Booleans in a private preferences file, each behind a NoticeStore
 * property.
 */
package app.preferences

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences

class NoticePrefs(appContext: Context) : NoticeStore {

    @JvmField
    val prefs = FlowSharedPreferences(appContext.getSharedPreferences("prefs_notice", Context.MODE_PRIVATE))

    override var isForApp: Boolean
        get() = prefs.getBoolean("forApp", true).get()
        set(value) {
            // The default given here does not change what is stored, because set writes the passed
            // value.
            prefs.getBoolean("forApp", false).set(value)
        }
    override var isLoginReward: Boolean
        get() = prefs.getBoolean("loginReward", true).get()
        set(value) {
            prefs.getBoolean("loginReward", false).set(value)
        }
    override var isSelreMex: Boolean
        get() = prefs.getBoolean("selreMex", true).get()
        set(value) {
            prefs.getBoolean("selreMex", false).set(value)
        }
}
