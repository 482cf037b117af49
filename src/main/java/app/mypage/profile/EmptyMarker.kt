package app.mypage.profile

import android.content.Context
import android.content.Intent
import router.ProfileRouter

/**
 * A ProfileRouter implementation: opens the profile screen.
 */
class EmptyMarker : ProfileRouter {
    override fun createIntent(context: Context): Intent = Intent().setClassName(context, "com.galritec.ui.mypage.profile.MyPageProfileActivity")
}
