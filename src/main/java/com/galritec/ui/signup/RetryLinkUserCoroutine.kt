/*
 * Re-fetches a user's state by id and posts the result on uiEvents between Loading(true) and
 * Loading(false).
 */
package com.galritec.ui.signup

import app.livedata.SingleLiveEvent

class RetryLinkUserCoroutine(
    private val viewModel: SignUpViewModel,
    private val userId: String
) {

    suspend fun run() {
        viewModel.uiEvents.postValue(SignUpViewModel.UiEvent.Loading(true))
        liveData = viewModel.uiEvents
        val event = viewModel.fetchUserState(userId)
        liveData.postValue(event)
        // There is no finally here, so an exception from fetchUserState leaves Loading(true) as
        // the last post.
        viewModel.uiEvents.postValue(SignUpViewModel.UiEvent.Loading(false))
    }

    private lateinit var liveData: SingleLiveEvent<SignUpViewModel.UiEvent>
}
