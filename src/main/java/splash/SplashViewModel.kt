/*
 * Does the account work of the splash start-up: it creates a user through the API and signs in
 * with the returned custom token, or it links an existing user. The outcome is reported through
 * three one-shot events. success fires when either path completes, and error fires on a failed
 * sign-in or on most exceptions. errorMessage carries the server's message for one specific error
 * code. Both paths send their exceptions to handleError, which drops cancellation.
 */
package splash

import androidx.lifecycle.ViewModel
import data.api.AuthApi
import app.auth.AuthRepository
import app.auth.AuthResult2
import app.common.CoroutineDispatchers
import app.common.DeviceIdProvider
import app.common.Logger
import app.common.TextResolver
import app.common.toApiError
import com.galritec.data.db.ComicDatabase
import app.descriptors.ConstantNames
import app.livedata.SingleLiveEvent
import app.preferences.UserPreferences
import app.selremex.LoginRewardNoticeAlarmManager
import app.selremex.SelreMexNoticeAlarmManager
import app.time.inject.CrashlyticsService
import app.user.LinkUserUseCase
import java.util.concurrent.CancellationException

class SplashViewModel(
    val dispatchers: CoroutineDispatchers,
    val userPreferences: UserPreferences,
    val deviceInfo: DeviceIdProvider,
    val authRepository: AuthRepository,
    val authApi: AuthApi,
    val logger: Logger,
    val linkUserUseCase: LinkUserUseCase,
    val crashlyticsService: CrashlyticsService,
    val openDb: ComicDatabase,
    val selreMexNoticeWorkerManager: SelreMexNoticeAlarmManager,
    val loginRewardNoticeWorkerManager: LoginRewardNoticeAlarmManager,
    val hashGenerator: TextResolver,
) : ViewModel() {
    /**
     * This is public because the dialog listener also sets it after its delay, so success can fire
     * without createUser or linkUser running; success is the same object.
     */
    val successEvent = SingleLiveEvent<Unit>()
    val success: SingleLiveEvent<Unit> = successEvent

    private val errorEvent = SingleLiveEvent<Unit>()
    val error: SingleLiveEvent<Unit> = errorEvent

    private val errorMessageEvent = SingleLiveEvent<String?>()
    val errorMessage: SingleLiveEvent<String?> = errorMessageEvent

    /**
     * This is read once at construction, so it keeps the earlier code after createUser stores a
     * new one.
     */
    val initialUserId: String = userPreferences.userCode

    init {
        crashlyticsService.setDeviceId(deviceInfo.getDeviceId())
    }

    /**
     * The dialog listener fills this from the intent's url extra before start-up continues.
     */
    var pendingUrl: String? = null

    /**
     * Preferences are written only after the custom-token sign-in succeeds; a Failure result
     * leaves them unchanged.
     */
    suspend fun createUser() {
        // The API call and the sign-in are both inside the try, so an exception from either goes
        // to handleError rather than straight to errorEvent.
        try {
            val response = authApi.createUser(
                hash = hashGenerator.get(),
            )
            val result = authRepository.signInWithCustomToken(
                token = response.customToken,
            )
            when (result) {
                is AuthResult2.Success -> {
                    userPreferences.setApiKey(response.apiKey)
                    userPreferences.setPurchasedCoins(response.coinCount)
                    userPreferences.setUserCode(response.userCode)
                    userPreferences.setSpTicketCount(response.spTicketCount)
                    userPreferences.setLoginRewardRecoveryDate(response.loginRewardRecoversAt)

                    // The crash user id comes from the repository's apiKey, not response.apiKey,
                    // and is set only when that is non-null.
                    authRepository.apiKey?.let(crashlyticsService::setUserId)
                    successEvent.value = Unit
                }

                is AuthResult2.Failure -> {
                    errorEvent.value = Unit
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    suspend fun linkUser() {
        // runCatching catches every throwable, including the exception thrown by !! when apiKey is
        // null, and sends it to handleError.
        runCatching {
            linkUserUseCase.execute(authRepository.apiKey!!)
            successEvent.value = Unit
        }.onFailure(::handleError)
    }

    fun handleError(throwable: Throwable) {
        // A cancelled coroutine returns here without recording, logging or firing any event.
        if (throwable is CancellationException) {
            return
        }

        crashlyticsService.recordException(throwable)
        // This is null when the throwable is not an API error, and then only the generic warning
        // is logged.
        val error = throwable.toApiError()

        if (error != null) {
            logger.logWarning("error: ${error.message}")
            // For this one code the server message goes to errorMessage and errorEvent stays
            // unset; every other API error and every non-API throwable ends at errorEvent.
            if (error.code == ConstantNames.errorCodeLowercase(7)) {
                errorMessageEvent.value = error.message
                return
            }
        } else {
            logger.logWarning("[SplashViewModel] handleError: $throwable")
        }

        errorEvent.value = Unit
    }
}
