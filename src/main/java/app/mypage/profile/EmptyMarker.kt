/*
 * Builds the explicit intent that starts MyPageProfileActivity for callers of ProfileRouter.
 */
package app.mypage.profile

import android.content.Context
import android.content.Intent
import com.galritec.ui.mypage.profile.MyPageProfileActivity
import router.ProfileRouter

/**
 * A ProfileRouter implementation: opens the profile screen.
 */
class EmptyMarker : ProfileRouter {
    override fun createIntent(context: Context): Intent = Intent(context, MyPageProfileActivity::class.java)
}
