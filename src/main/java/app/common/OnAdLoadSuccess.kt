/*
 * Ad load success callback that logs and sends -1 into the channel unless it is closed for
 * sending.
 */
package app.common

import kotlinx.coroutines.channels.Channel

class OnAdLoadSuccess(
    val logger: Logger,
    val channel: Channel<Int>
) : () -> Unit {
    override fun invoke() {
        logger.logInfo("[RewardedAdUtils]: onRewardedAdLoaded()")
        if (!channel.isClosedForSend) {
            channel.trySend(-1)
        }
    }
}
