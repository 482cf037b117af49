/*
 * Validates an email and asks authRepository.sendMailLinkToEmail to send it a link. On success it
 * saves the email and requests navigation to verification; otherwise it shows the error. The
 * finally block ends each run with Loading(false).
 */
package com.galritec.ui.signup

import app.auth.AuthResult2

class SendMailLinkCoroutine(
    private val viewModel: SignUpViewModel,
    private val email: String,
    private val resend: Boolean // true for sign-up
) {

    suspend fun run() {
        val uiEvents = viewModel.mutableState
        uiEvents.setValue(SignUpViewModel.UiEvent.Idle)
        uiEvents.setValue(SignUpViewModel.UiEvent.Loading(true))
        try {
            val errorEvent = viewModel.validateInput(email, resend)
            if (errorEvent != null) {
                uiEvents.setValue(errorEvent)
                // Returning here still runs finally, so Loading(false) follows the error event.
                return
            }

            when (val result = viewModel.authRepository.sendMailLinkToEmail(email, resend)) {
                is AuthResult2.Success -> {
                    // The email is saved only on success, and SignInCoroutine and SignUpCoroutine
                    // clear it after their own success.
                    viewModel.authPreferences.email = email
                    uiEvents.setValue(SignUpViewModel.UiEvent.NavigateToVerify)
                }

                is AuthResult2.Failure -> uiEvents.setValue(
                    SignUpViewModel.UiEvent.ShowError(
                        result.error
                    )
                )
            }
        } finally {
            uiEvents.setValue(SignUpViewModel.UiEvent.Loading(false))
        }
    }
}
