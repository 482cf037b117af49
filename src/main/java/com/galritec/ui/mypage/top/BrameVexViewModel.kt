/*
 * Exposes the stored coin and ticket counts and the login state as LiveData, and reports failures
 * through message. Work started by fetchUserStatus runs in viewModelScope, so it stops when the
 * view model is cleared.
 */
package com.galritec.ui.mypage.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.AuthSettings
import app.common.Logger
import app.common.ResourceResolver
import app.common.toApiError
import app.preferences.UserPreferences
import com.galritec.R
import data.api.ItemApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * My page top: the stored coins and tickets, whether the account is linked to an e-mail address,
 * and the refresh of both counts from the server.
 */
class BrameVexViewModel(
    private val resourceResolver: ResourceResolver,
    val userPreferences: UserPreferences,
    private val authRepository: AuthRepository,
    val itemApi: ItemApi,
    private val logger: Logger,
) : ViewModel() {

    val mutableMessage: MutableLiveData<Event> = MutableLiveData()
    val message: LiveData<Event> = mutableMessage

    /** (coins, tickets) as stored; the refresh writes the server's counts there. */
    val coins: LiveData<Pair<Int, Int>> =
        userPreferences.purchasedCoinsFlow
            .combine(userPreferences.spTicketCountFlow) { coin, ticket -> Pair(coin, ticket) }
            .asLiveData()

    /** True once the account is linked to an e-mail address (no sign-up offered then). */
    val login: LiveData<Boolean> =
        authRepository.sessionStore.map { it == AuthSettings.EMAIL }.asLiveData()

    /**
     * viewModelScope runs on the main dispatcher by default, so the launched work starts on the
     * main thread unless it switches.
     */
    fun fetchUserStatus() {
        viewModelScope.launch { updateUserInfo() }
    }

    fun handleError(e: Throwable) {
        // Cancellation, such as the scope ending when the view model is cleared, is not treated as
        // an error and produces no message.
        if (e is CancellationException) return
        logger.logError(e)
        // Setting value must happen on the main thread. Example: an error body
        // {"code":"user_is_frozen","message":"Frozen"} becomes Event.Error("Frozen"), and when
        // toApiError returns null the connection error string is used.
        mutableMessage.value = Event.Error(
            e.toApiError()?.message ?: resourceResolver.getString(R.string.common_connection_error_message)
        )
    }
}
