/*
 * Fetches the profile and publishes it, moving the view state from LOADING to IDLE. Any throwable
 * goes to handleError.
 */
package app.mypage.profile

import app.common.AdLoadState

suspend fun loadProfile(
    viewModel: MyPageProfileViewModel
) {
    try {
        viewModel.mutableViewState.value = AdLoadState.LOADING
        // If getProfile throws, the IDLE update is skipped.
        viewModel.mutableProfile.value = viewModel.profileApi.getProfile()
        viewModel.mutableViewState.value = AdLoadState.IDLE
    } catch (e: Throwable) {
        viewModel.handleError(true, e)
    }
}
