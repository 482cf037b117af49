package com.galritec.ui.signup

import androidx.lifecycle.ViewModel
import app.auth.AuthError
import app.auth.AuthRepository
import app.auth.AuthResult2
import app.common.Env
import app.common.InputValidity
import app.common.Logger
import app.common.toApiError
import app.descriptors.ConstantNames
import app.livedata.SingleLiveEvent
import app.preferences.PendingEmailStore
import app.user.LinkUserUseCase

class SignUpViewModel(
    val authRepository: AuthRepository,
    val authPreferences: PendingEmailStore,
    val env: Env,
    private val logger: Logger,
    private val linkUserUseCase: LinkUserUseCase
) : ViewModel() {

    val mutableState = SingleLiveEvent<UiEvent>()
    val state: SingleLiveEvent<UiEvent> = mutableState
    val uiEvents = mutableState

    /** Sends the sign-in link to [email] (sign-up when [isSignUp]), then the waiting screen. */
    suspend fun submitEmail(email: String, isSignUp: Boolean) = SendMailLinkCoroutine(this, email, isSignUp).run()

    /** Links the address of the opened link to the current user. */
    suspend fun signUpWithEmailLink(email: String, emailLink: String) = SignUpCoroutine(this, email, emailLink).run()

    /** Signs in with the opened link and takes the user's data over. */
    suspend fun signInWithEmailLink(email: String, emailLink: String) = SignInCoroutine(this, email, emailLink).run()

    /** Links [userId] again, with the loading dialog shown around it. */
    suspend fun retryLinkUser(userId: String) = RetryLinkUserCoroutine(this, userId).run()

    /**
     * Returns null when the check passes. When isUserExistCheckRequired is true, an existing
     * account gives UserCollisionError. When it is false, a missing account gives
     * OperationNotAllowedError. A repository failure is passed through unchanged.
     */
    suspend fun validateInput(emailAddress: String, isUserExistCheckRequired: Boolean): UiEvent? {
        var uiEvent: UiEvent? = null
        authRepository.confirmRegisteredEmail(emailAddress).let { result ->
            when (result) {
                is AuthResult2.Success -> {
                    if (isUserExistCheckRequired) {
                        if (result.value) {
                            uiEvent = UiEvent.ShowError(AuthError.UserCollisionError(null))
                        }
                    } else {
                        if (!result.value) {
                            uiEvent = UiEvent.ShowError(AuthError.OperationNotAllowedError)
                        }
                    }
                }
                is AuthResult2.Failure -> uiEvent = UiEvent.ShowError(result.error)
            }
        }
        return uiEvent
    }

    /**
     * Every failure is logged. An API error with code nameOf(7) shows the server message. Any
     * other failure, including one that cannot be converted to an API error, still returns
     * SuccessState(userId).
     */
    suspend fun fetchUserState(userId: String): UiEvent {
        return try {
            linkUserUseCase.execute(userId)
            UiEvent.DoneState
        } catch (e: Throwable) {
            logger.logError(e)
            e.toApiError()?.let { apiError ->
                logger.logWarning("systemErrorMessage = ${apiError.message}")
                if (apiError.code == ConstantNames.errorCodeLowercase(7)) {
                    UiEvent.MessageState(apiError.message)
                } else {
                    UiEvent.SuccessState(userId)
                }
            } ?: UiEvent.SuccessState(userId)
        }
    }

    sealed class UiEvent {
        class ErrorState(val error: InputValidity) : UiEvent()
        class MessageState(val message: String) : UiEvent()
        object Idle : UiEvent()
        /**
         * fetchUserState fills firebaseUserId with the signed-in user's id.
         */
        class SuccessState(val firebaseUserId: String) : UiEvent()
        class Loading(val enabled: Boolean) : UiEvent()
        class ShowError(val authError: AuthError) : UiEvent()
        object SignUpSucceeded : UiEvent()
        object DoneState : UiEvent()
        object NavigateToVerify : UiEvent()
    }
}
