/*
 * Handles button clicks on the sign-up or login dialog, and chooses what to do from the action
 * code given at construction. Actions 0 and 1 restart the app at the top screen in a fresh task.
 * Any other code closes the activity only while loading is shown.
 */
package signup

import android.content.DialogInterface
import android.content.Intent
import com.galritec.R
import com.galritec.ui.signup.LoadingFragment
import com.galritec.ui.signup.SignUpActivity

// アカウント作成/ログイン時に表示されるダイアログの各ボタンのクリックリスナを実装したクラスです。
class SignUpDialogClickListener(
    val activity: SignUpActivity,
    val action: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // Action 0 restarts at top, action 1 first clears the user code, any other value only
        // finishes during loading.
        when (action) {
            // タスクをクリアしてトップ画面を起動します。
            0 -> startTopActivity()
            // ユーザー設定を消去してからトップ画面を起動します。
            1 -> {
                activity.userPrefs.setUserCode("")
                startTopActivity()
            }
            // ローディング中の場合はアクティビティを終了します。
            else -> {
                // The check looks at whichever fragment is in the container. For any fragment
                // other than LoadingFragment, the click does nothing.
                if (activity.supportFragmentManager.findFragmentById(
                        R.id.fragment_container_view,
                    ) is LoadingFragment
                ) {
                    activity.finish()
                }
            }
        }
    }

    private fun startTopActivity() {
        val intent = activity.topRouter.createIntent(activity)
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
        // pressing back cannot return to the sign-up screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
