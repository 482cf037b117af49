/*
 * Each call returns a new, argument-free action-only direction; navigating with it needs that
 * action id in the current graph.
 */
package app.mypage.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galritec.R

/**
 * The profile graph's directions (Safe Args style). The delete-account destination is not in the
 * app and the API has no call for it, so the action leads nowhere.
 */
object SettingsFragment {
    fun actionDeleteAccountFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_delete_account_fragment)
}
