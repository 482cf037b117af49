/*
 * Opens the private tutorial preferences file, and every construction deletes two stored Boolean
 * flags.
 */
package app.preferences

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences

/**
 * 튜토리얼 관련 저장소
 */
class TutorialPrefs(appContext: Context){
    @JvmField
    val prefs = FlowSharedPreferences(appContext.getSharedPreferences("prefs_tutorial", Context.MODE_PRIVATE))

    init {
        // The preference object is built only to get its key; its default is never read.
        val ixviLia = prefs.getBoolean("comic_top", false)
        // Each removal is committed by its own asynchronous apply.
        prefs.sharedPreferences.edit().remove(ixviLia.key).apply()
        val entertainmentTop = prefs.getBoolean("entertainment_top", false)
        prefs.sharedPreferences.edit().remove(entertainmentTop.key).apply()
    }
}
