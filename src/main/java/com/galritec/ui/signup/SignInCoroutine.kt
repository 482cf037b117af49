/*
 * Signs in a registered email with an emailed link: it validates the address, calls
 * signInWithEmailLink, then clears the stored email and emits the event fetchUserState returns for
 * the user id. Failures become ShowError, and the finally block posts Loading(false) after every
 * outcome, including an early validation return.
 */
package com.galritec.ui.signup

import app.livedata.SingleLiveEvent
import app.auth.AuthResult2

class SignInCoroutine(
    private val viewModel: SignUpViewModel,
    private val email: String,
    private val emailLink: String
) {

    suspend fun run() {
        val uiEvents = viewModel.mutableState
        uiEvents.setValue(SignUpViewModel.UiEvent.Loading(true))

        try {
            // Passes false for isSignUp, so validation requires an already registered address.
            val errorEvent = viewModel.validateInput(email, false)
            if (errorEvent != null) {
                uiEvents.setValue(errorEvent)
                return
            }

            when (val result = viewModel.authRepository.signInWithEmailLink(email, emailLink)) {
                is AuthResult2.Success -> {
                    // Clears the pending email once signed in, before the user state is fetched.
                    viewModel.authPreferences.clear()

                    // result.value is the user id that fetchUserState looks up.
                    val userId = result.value
                    // liveData is the same object as mutableState, so the fetched event reaches
                    // the same observers.
                    liveData = uiEvents
                    liveData.setValue(viewModel.fetchUserState(userId))
                }

                is AuthResult2.Failure -> {
                    uiEvents.setValue(SignUpViewModel.UiEvent.ShowError(result.error))
                }
            }
        } finally {
            uiEvents.setValue(SignUpViewModel.UiEvent.Loading(false))
        }
    }

    private lateinit var liveData: SingleLiveEvent<SignUpViewModel.UiEvent>
}
