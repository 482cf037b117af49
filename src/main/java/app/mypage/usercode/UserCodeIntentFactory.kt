/*
 * Implements the user code router with an explicit intent that carries no extras and no flags.
 */
package app.mypage.usercode

import android.content.Context
import android.content.Intent
import com.galritec.ui.mypage.usercode.MyPageUserCodeActivity
import router.UserCodeRouter

/** Opens the user code screen. */
class UserCodeIntentFactory : UserCodeRouter {
    override fun createIntent(context: Context): Intent = Intent(context, MyPageUserCodeActivity::class.java)
}
