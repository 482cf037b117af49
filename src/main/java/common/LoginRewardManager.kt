/*
 * Hooks a coroutine onto every start of a LifecycleOwner: it loads the user's items from ItemApi
 * and writes three of their values to UserPreferences. Any exception is logged rather than thrown.
 */
package common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.Logger
import app.preferences.UserPreferences
import data.api.ItemApi
import kotlinx.coroutines.launch

/**
 * The login reward: each time the screen it is set up on comes to the front, the user's items are
 * fetched (the server grants a due reward then) and the coin and SP-ticket counts and the next
 * reward's date are stored; the login-reward notice follows that date (WorkerInitializer).
 */
class LoginRewardManager(
    private val itemApi: ItemApi,
    private val userPreferences: UserPreferences,
    private val logger: Logger,
) {
    /**
     * Call it once per owner: each call adds another observer, so two calls fetch twice on every
     * start.
     */
    fun setup(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // lifecycleScope is cancelled when the owner is destroyed, which stops a fetch
                // still running then; each onStart launches a new job even if the one before is
                // still in flight.
                owner.lifecycleScope.launch {
                    try {
                        val items = itemApi.findUserItems()
                        // The writes run only after a successful fetch, so a failing findUserItems
                        // leaves all three values unchanged, while a failing setter leaves the
                        // earlier writes in place.
                        userPreferences.setPurchasedCoins(items.coinCount)
                        userPreferences.setSpTicketCount(items.spTicketCount)
                        userPreferences.setLoginRewardRecoveryDate(items.loginRewardRecoversAt)
                    } catch (e: Exception) {
                        logger.logError(e)
                    }
                }
            }
        })
    }
}
