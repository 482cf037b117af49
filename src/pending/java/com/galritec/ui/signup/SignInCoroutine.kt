package com.galritec.ui.signup

import app.livedata.SingleLiveEvent
import app.auth.AuthResult2

class SignInCoroutine(
    private val viewModel: SignUpViewModel,
    private val email: String,
    private val password: String
) {

    suspend fun run() {
        val uiEvents = viewModel.uiEvents
        uiEvents.postValue(SignUpViewModel.UiEvent.Loading(true))

        try {
            // Passes false for resend, so validation runs as for a first attempt.
            val errorEvent = viewModel.validateInput(email, false)
            if (errorEvent != null) {
                uiEvents.postValue(errorEvent)
                return
            }

            when (val result = viewModel.authRepository.createUser(email, password)) {
                is AuthResult2.Success -> {
                    // Clears favorite-comic data once the account is created, before the user
                    // state is fetched.
                    viewModel.favoriteComicRepository.clear()

                    // On success the result value is taken as the user id.
                    val userId = result.value
                    liveData = uiEvents
                    liveData.postValue(viewModel.fetchUserState(userId))
                }

                is AuthResult2.Failure -> {
                    uiEvents.postValue(SignUpViewModel.UiEvent.ShowError(result.error))
                }
            }
        } finally {
            // Runs on every exit, including validation failure and exceptions, so loading always
            // ends.
            uiEvents.postValue(SignUpViewModel.UiEvent.Loading(false))
        }
    }

    private lateinit var liveData: SingleLiveEvent<SignUpViewModel.UiEvent>
}
