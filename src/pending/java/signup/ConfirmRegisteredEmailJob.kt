/*
 * Calls the view model's registered-email check with no email and fromResume set to false, and
 * returns its result untyped.
 */
package signup

import com.galritec.ui.signup.SignUpViewModel

/**
 * `SignUpViewModel` の登録済みメールアドレスの確認処理を呼び出すクラスです。
 */
class ConfirmRegisteredEmailJob(val viewModel: SignUpViewModel) {

    suspend fun run(): Any = viewModel.confirmRegisteredEmail(email = null, fromResume = false)
}
