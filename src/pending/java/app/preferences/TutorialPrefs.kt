package app.preferences

import android.content.Context
import storage.PrefsStore

/**
 * 튜토리얼 관련 저장소
 */
class TutorialPrefs(appContext: Context){
    @JvmField
    val prefs = PrefsStore(appContext.getSharedPreferences("prefs_tutorial", Context.MODE_PRIVATE))

    /**
     * Removes both tutorial flags each time this object is created, so they never survive past
     * construction.
     */
    init {
        val ixviLia = prefs.booleanPref("comic_top", false)
        ixviLia.sharedPreferences.edit().remove(ixviLia.key).apply()
        val entertainmentTop = prefs.booleanPref("entertainment_top", false)
        entertainmentTop.sharedPreferences.edit().remove(entertainmentTop.key).apply()
    }
}
