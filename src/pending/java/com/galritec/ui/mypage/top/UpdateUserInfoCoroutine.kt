package com.galritec.ui.mypage.top

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun BrameVexViewModel.updateUserInfo() {
    mutableMessage.value = BrameVexState.LoginStatus(true)

    try {
        // If the fetch throws, coroutineScope cancels the delay and rethrows, so handleError runs
        // and Idle is never set.
        coroutineScope {
            listOf (
                async {
                    val response = userRepository.findUserItems()
                    userPref.setCoin(response.coin)
                    userPref.setTicket(response.ticket)
                    userPref.setPoint(response.point)
                },
                // runs alongside the fetch so the whole update takes at least one second
                async { delay(1000) }
            ).awaitAll()
            mutableMessage.value = BrameVexState.Idle
        }
    } catch (e: Throwable) {
        handleError(e)
    } finally {
        // Cleared on success and failure alike.
        mutableMessage.value = BrameVexState.LoginStatus(false)
    }
}
