/*
 * Keeps a like counter for each comic in a private preferences file, one Int entry per comic key
 * under the prefix likes_.
 */
package app.preferences

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences

/**
 * 클라이언트 좋아요 저장소
 */
class LikePrefs(appContext: Context) : LikeStore {

    @JvmField
    val prefs = FlowSharedPreferences(appContext.getSharedPreferences("prefs_like", Context.MODE_PRIVATE))

    override fun increment(comicKey: String) {
        // For comic key abc, the entry likes_abc goes from its stored value to that value plus
        // one.
        prefs.getInt("likes_$comicKey").set(prefs.getInt("likes_$comicKey").get() + 1)
    }

    override fun getLikes(comicKey: String): Int {
        return prefs.getInt("likes_$comicKey").get()
    }
}
