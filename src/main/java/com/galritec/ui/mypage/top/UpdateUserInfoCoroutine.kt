/*
 * Fetches the user's item counts from the item API and stores them in user preferences, brackets
 * the work with login status events and sends any failure to handleError.
 */
package com.galritec.ui.mypage.top

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun BrameVexViewModel.updateUserInfo() {
    mutableMessage.value = Event.LoginStatus(true)

    try {
        // A failing child cancels its sibling and rethrows here, so Idle is set only after both
        // children succeed.
        coroutineScope {
            listOf (
                async {
                    val response = itemApi.findUserItems()
                    userPreferences.setPurchasedCoins(response.coinCount)
                    userPreferences.setSpTicketCount(response.spTicketCount)
                    userPreferences.setLoginRewardRecoveryDate(response.loginRewardRecoversAt)
                },
                // runs alongside the fetch so the whole update takes at least one second
                async { delay(1000) }
            ).awaitAll()
            mutableMessage.value = Event.Idle
        }
    } catch (e: Throwable) {
        handleError(e)
    } finally {
        mutableMessage.value = Event.LoginStatus(false)
    }
}
