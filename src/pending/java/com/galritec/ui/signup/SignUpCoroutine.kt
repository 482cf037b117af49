package com.galritec.ui.signup

import app.auth.AuthResult2

class SignUpCoroutine(
    private val viewModel: SignUpViewModel,
    private val email: String,
    private val password: String
) {

    /**
     * Unlike the other flows there is no validation and no finally block, so an exception leaves
     * Loading(true) posted.
     */
    suspend fun run() {
        val uiEvents = viewModel.uiEvents
        uiEvents.postValue(SignUpViewModel.UiEvent.Loading(true))

        when (val result = viewModel.authRepository.updateProfile(email, password)) {
            is AuthResult2.Success -> {
                // Clears favorite-comic data only when the profile update succeeds.
                viewModel.favoriteComicRepository.clear()
                uiEvents.postValue(SignUpViewModel.UiEvent.SignUpSucceeded)
            }

            is AuthResult2.Failure -> {
                uiEvents.postValue(SignUpViewModel.UiEvent.ShowError(result.error))
            }
        }

        uiEvents.postValue(SignUpViewModel.UiEvent.Loading(false))
    }
}
