package com.galritec.ui.signup

import androidx.lifecycle.ViewModel
import app.auth.AuthError
import app.auth.AuthRepository
import auth.AuthResult
import app.common.Env
import app.common.InputValidity
import app.common.Logger
import common.toApiError
import errors.ApiErrorCodes
import app.livedata.SingleLiveEvent
import app.preferences.PendingEmailStore
import app.user.LinkUserUseCase

class SignUpViewModel(
    private val authRepository: AuthRepository,
    private val authPreferences: PendingEmailStore,
    private val env: Env,
    private val logger: Logger,
    private val linkUserUseCase: LinkUserUseCase
) : ViewModel() {

    private val mutableState = SingleLiveEvent<UiEvent>()
    val state: SingleLiveEvent<UiEvent> = mutableState

    /**
     * Returns null when the check passes. When isUserExistCheckRequired is true, an existing
     * account gives UserCollisionError. When it is false, a missing account gives
     * OperationNotAllowedError. A repository failure is passed through unchanged.
     */
    suspend fun checkEmailAvailability(emailAddress: String, isUserExistCheckRequired: Boolean): UiEvent? {
        var uiEvent: UiEvent? = null
        authRepository.isAccountEnabled(emailAddress).let { result ->
            when (result) {
                is AuthResult.Success -> {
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
                is AuthResult.Failure -> uiEvent = UiEvent.ShowError(result.error)
            }
        }
        return uiEvent
    }

    /**
     * Every failure is logged. An API error with code nameOf(7) shows the server message. Any
     * other failure, including one that cannot be converted to an API error, still returns
     * SuccessState(email).
     */
    suspend fun linkUser(email: String): UiEvent {
        return try {
            linkUserUseCase.execute(email)
            UiEvent.DoneState
        } catch (e: Throwable) {
            logger.logError(e)
            e.toApiError()?.let { apiError ->
                logger.logWarning("systemErrorMessage = ${apiError.systemErrorMessage}")
                if (apiError.errorCode == ApiErrorCodes.nameOf(7)) {
                    UiEvent.MessageState(apiError.message)
                } else {
                    UiEvent.SuccessState(email)
                }
            } ?: UiEvent.SuccessState(email)
        }
    }

    sealed class UiEvent {
        class ErrorState(val error: InputValidity) : UiEvent()
        class MessageState(val message: String) : UiEvent()
        object Idle : UiEvent()
        /**
         * linkUser fills firebaseUserId with the email address.
         */
        class SuccessState(val firebaseUserId: String) : UiEvent()
        class Loading(val enabled: Boolean) : UiEvent()
        class ShowError(val authError: AuthError) : UiEvent()
        object SignUpSucceeded : UiEvent()
        object DoneState : UiEvent()
        object NavigateToVerify : UiEvent()
    }
}
