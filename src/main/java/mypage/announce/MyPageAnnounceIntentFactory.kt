/*
 * Implements AnnounceRouter by returning an explicit Intent that opens MyPageAnnounceActivity,
 * with no extras or flags.
 */
package mypage.announce

import android.content.Context
import android.content.Intent
import router.AnnounceRouter
import com.galritec.ui.mypage.announce.MyPageAnnounceActivity

class MyPageAnnounceIntentFactory : AnnounceRouter {
    override fun createIntent(context: Context): Intent {
        return Intent(context, MyPageAnnounceActivity::class.java)
    }
}
