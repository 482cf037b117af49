/*
 * Ad load failure callback that logs the error and sends its code into the channel unless the
 * channel is closed for sending.
 */
package app.common

import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.channels.Channel

class OnAdLoadFailure(
    val logger: Logger,
    val channel: Channel<Int>
) : (LoadAdError) -> Unit {
    override fun invoke(error: LoadAdError) {
        logger.logWarning("Reward Ad failed to load : $error")
        if (!channel.isClosedForSend) {
            channel.trySend(error.code)
        }
    }
}
