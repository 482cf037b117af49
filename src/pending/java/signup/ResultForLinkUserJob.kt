/*
 * Calls the view model's link-user result handler with a null argument and returns its result.
 */
package signup

import com.galritec.ui.signup.SignUpViewModel

/**
 * `SignUpViewModel` のユーザー連携結果の処理を呼び出すクラスです。
 */
class ResultForLinkUserJob(val viewModel: SignUpViewModel) {

    suspend fun run(): Any? {
        return viewModel.resultForLinkUser(null)
    }
}
