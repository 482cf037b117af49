/*
 * Implements the settings route by returning an explicit Intent for MyPageSettingActivity, which
 * the caller then starts.
 */
package app.mypage.setting

import android.content.Context
import android.content.Intent
import com.galritec.ui.mypage.setting.MyPageSettingActivity
import router.MyPageSettingRouteFactory

internal class MyPageSettingNavigator : MyPageSettingRouteFactory {
    override fun createIntent(context: Context): Intent {
        return Intent(context, MyPageSettingActivity::class.java)
    }
}
