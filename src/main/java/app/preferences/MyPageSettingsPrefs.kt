/*
 * Opens the private preferences file for my-page settings as a flow-capable wrapper and defines no
 * keys of its own.
 */
package app.preferences

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences

class MyPageSettingsPrefs(appContext: Context) {

    @JvmField
    val prefs = FlowSharedPreferences(appContext.getSharedPreferences("prefs_my_page_setting", Context.MODE_PRIVATE))


}
