/*
 * Calls authRepository.linkWithEmailLink for the email and link. Success clears the stored email
 * and emits SignUpSucceeded, and failure emits ShowError. Unlike the other flows, it runs no
 * validateInput check.
 */
package com.galritec.ui.signup

import app.auth.AuthResult2

class SignUpCoroutine(
    private val viewModel: SignUpViewModel,
    private val email: String,
    private val emailLink: String
) {

    suspend fun run() {
        val uiEvents = viewModel.mutableState
        uiEvents.setValue(SignUpViewModel.UiEvent.Loading(true))

        when (val result = viewModel.authRepository.linkWithEmailLink(email, emailLink)) {
            is AuthResult2.Success -> {
                // Clears the pending email only when linking succeeds.
                viewModel.authPreferences.clear()
                uiEvents.setValue(SignUpViewModel.UiEvent.SignUpSucceeded)
            }

            is AuthResult2.Failure -> {
                uiEvents.setValue(SignUpViewModel.UiEvent.ShowError(result.error))
            }
        }

        // This sits outside any finally, so an exception from linkWithEmailLink skips this
        // Loading(false).
        uiEvents.setValue(SignUpViewModel.UiEvent.Loading(false))
    }
}
