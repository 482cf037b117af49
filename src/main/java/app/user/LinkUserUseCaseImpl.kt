/*
 * Links the current user to a code: it marks linking in preferences, sends a hash of the code to
 * the auth API, then cancels the notice alarms and wipes the local database. It then stores the
 * coin count, user code, ticket count and reward recovery time that the API returns.
 */
package app.user

import app.common.CoroutineDispatchers
import app.common.TextResolver
import com.galritec.data.db.ComicDatabase
import app.preferences.UserPreferences
import app.selremex.LoginRewardNoticeAlarmManager
import app.selremex.SelreMexNoticeAlarmManager
import data.api.AuthApi
import kotlinx.coroutines.withContext

class LinkUserUseCaseImpl(
    private val authApi: AuthApi,
    private val userPreferences: UserPreferences,
    private val hashGenerator: TextResolver,
    private val dispatchers: CoroutineDispatchers,
    private val openDb: ComicDatabase,
    private val selreMexNoticeWorkerManager: SelreMexNoticeAlarmManager,
    private val loginRewardNoticeWorkerManager: LoginRewardNoticeAlarmManager
) : LinkUserUseCase {

    override suspend fun execute(userCode: String) {
        userPreferences.setLinking(true)

        val userCodeHash = hashGenerator.generateHash(userCode)
        val result = authApi.linkUser(userCodeHash)
        // Local data is wiped only after linkUser returns, so the values written below replace the
        // cleared state.
        reset()

        userPreferences.setPurchasedCoins(result.coinCount)
        userPreferences.setUserCode(result.userCode)
        userPreferences.setSpTicketCount(result.spTicketCount)
        userPreferences.setLoginRewardRecoveryDate(result.loginRewardRecoversAt)
        userPreferences.setLinking(false)
    }

    private suspend fun reset() {
        selreMexNoticeWorkerManager.cancelAll()
        // Only the database clear moves to the IO dispatcher; both alarm cancels run on the
        // caller's context.
        withContext(dispatchers.io) {
            openDb.clearAll()
        }
        loginRewardNoticeWorkerManager.cancel()
    }
}
