/*
 * Maps an error flag and a loading flag to a load state, with an error taking precedence over
 * loading.
 */
package com.galritec.ui.mypage.announce

import app.common.AdLoadState

internal class StatusMapper(private val loading: Boolean) : (Boolean) -> AdLoadState {

    override fun invoke(error: Boolean): AdLoadState =
        when {
            error -> AdLoadState.ERROR
            loading -> AdLoadState.LOADING
            else -> AdLoadState.IDLE
        }
}
