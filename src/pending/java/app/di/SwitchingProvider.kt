package app.di

import android.content.Context
import app.api.ItemApi
import app.auth.AuthRepository
import app.common.Env
import app.common.Logger
import app.common.ResourceResolver
import app.preferences.PendingEmailStore
import app.preferences.UserPreferences
import app.state.SignUpStateHandle
import app.selremex.SelreMexNoticeAlarmManagerImpl
import com.galritec.ui.mypage.top.BrameVexViewModel
import com.galritec.ui.signup.SignUpViewModel

/**
 * A provider that constructs one of several instances, chosen by [kind].
 */
class SwitchingProvider(
    val firstProvider: yi.a_2<*>,
    val secondProvider: yi.a_2<*>,
    val thirdProvider: yi.a_2<*>,
    val fourthProvider: yi.a_2<*>,
    val fifthProvider: yi.a_2<*>,
    val kind: Int
) : qh.c_2<Any> {
    @Suppress("UNCHECKED_CAST", "MagicNumber")
    override fun get(): Any {
        // kind picks what the five providers mean; each branch casts them in its own order, so a
        // wrong kind fails with ClassCastException.
        return when (kind) {
            0 -> {
                val okHttpClient = firstProvider.get() as yn.a0_2
                val context = secondProvider.get() as Context
                val logger = thirdProvider.get() as Logger
                val interceptors = fourthProvider.get() as Set<@JvmSuppressWildcards yn.x_2>
                val networkInterceptors = fifthProvider.get() as Set<@JvmSuppressWildcards yn.x_2>
                // Derives a builder from the shared client, so the new client keeps its settings
                // and adds the cache and interceptors below.
                val builder = okHttpClient.b()

                // Responses are cached in an "api" folder under the app cache directory.
                builder.k = yn.d_2(context.cacheDir.resolve("api"))
                // Interceptors from the first set go before the logging interceptor; network
                // interceptors go in a separate list.
                interceptors.forEach { builder.c.add(it) }
                networkInterceptors.forEach { builder.d.add(it) }

                val defaultHttpLoggingInterceptor = lo.a_2(LoggerAdapter(logger))
                // BASIC level logs request and response lines, not headers or bodies.
                defaultHttpLoggingInterceptor.c = lo.a_2.a_3.BASIC
                // Added last, so it runs after every injected application interceptor.
                builder.c.add(defaultHttpLoggingInterceptor)

                yn.a0_2(builder)
            }
            1 -> {
                val resourceResolver = firstProvider.get() as ResourceResolver
                val userPreferences = secondProvider.get() as UserPreferences
                val authRepository = thirdProvider.get() as AuthRepository
                val itemApi = fourthProvider.get() as ItemApi
                val logger = fifthProvider.get() as Logger

                BrameVexViewModel(
                    resourceResolver = resourceResolver,
                    userPreferences = userPreferences,
                    authRepository = authRepository,
                    itemApi = itemApi,
                    logger = logger
                )
            }
            2 -> {
                val authRepository = firstProvider.get() as AuthRepository
                val pendingEmailStore = secondProvider.get() as PendingEmailStore
                val env = thirdProvider.get() as Env
                val logger = fourthProvider.get() as Logger
                val savedStateHandle = fifthProvider.get() as SignUpStateHandle

                // fifthProvider must yield a SignUpStateHandle, passed as savedStateHandle.
                SignUpViewModel(
                    authRepository = authRepository,
                    pendingEmailStore = pendingEmailStore,
                    env = env,
                    logger = logger,
                    savedStateHandle = savedStateHandle
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 builds the ticket recovery alarm manager.
                val context = firstProvider.get() as Context
                val alarmRegisteredComicDao = secondProvider.get() as data.episode.AlarmRegisteredComicDao
                val dispatchers = thirdProvider.get() as app.common.CoroutineDispatchers
                val selreMexNoticeBuilder = fourthProvider.get() as app.selremex.SelreMexNoticeBuilder
                val logger = fifthProvider.get() as Logger

                SelreMexNoticeAlarmManagerImpl(
                    context = context,
                    alarmRegisteredComicDao = alarmRegisteredComicDao,
                    dispatchers = dispatchers,
                    selreMexNoticeBuilder = selreMexNoticeBuilder,
                    logger = logger
                )
            }
        }
    }
}
