package app.mypage.profile

import app.common.AdLoadState

suspend fun loadProfile(
    viewModel: MyPageProfileViewModel
) {
    try {
        // LOADING is set before the call and IDLE only after success, so the IDLE handlers run
        // after a profile is loaded.
        viewModel.mutableViewState.k(AdLoadState.LOADING)
        viewModel.mutableProfile.i(viewModel.profileApi.getProfile())
        viewModel.mutableViewState.k(AdLoadState.IDLE)
    } catch (e: Throwable) {
        // Any failure, including cancellation, goes to handleError and leaves the state at
        // LOADING.
        viewModel.handleError(true, e)
    }
}
