/*
 * Implements HelpRouter by delegating intent creation to MyPageHelpActivity's own factory and
 * keeps no state.
 */
package app.mypage.help

import android.content.Context
import android.content.Intent
import com.galritec.ui.mypage.help.MyPageHelpActivity
import router.HelpRouter

class HelpActivityIntentFactory() : HelpRouter {
    override fun createIntent(context: Context): Intent {
        return MyPageHelpActivity.createIntent(context)
    }
}
