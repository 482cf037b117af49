/*
 * Takes just a context; the implementation chooses the destination activity.
 */
package router

import android.content.Context
import android.content.Intent

/** Opens the my page settings. */
interface MyPageSettingRouteFactory {
    fun createIntent(context: Context): Intent
}
