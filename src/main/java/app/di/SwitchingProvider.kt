/*
 * Builds one of four objects on each get call, chosen by kind: a configured HTTP client, the
 * BrameVexViewModel, the SignUpViewModel, or the notice alarm manager. The five providers carry no
 * fixed meaning; each branch casts them by position to the types it needs, so the providers must
 * be passed in the order matching the kind. Every branch calls get on all five providers before
 * constructing, so dependencies are resolved on each call unless a provider caches. Any kind other
 * than 0, 1 or 2 builds the alarm manager.
 */
package app.di

import android.content.Context
import data.api.ItemApi
import app.auth.AuthRepository
import app.common.Env
import app.common.Logger
import app.common.ResourceResolver
import app.preferences.PendingEmailStore
import app.preferences.UserPreferences
import app.user.LinkUserUseCase
import app.selremex.SelreMexNoticeAlarmManagerImpl
import app.selremex.RebootReceiverManager
import com.galritec.ui.mypage.top.BrameVexViewModel
import com.galritec.ui.signup.SignUpViewModel

/**
 * A provider that constructs one of several instances, chosen by [kind].
 */
class SwitchingProvider(
    val firstProvider: javax.inject.Provider<*>,
    val secondProvider: javax.inject.Provider<*>,
    val thirdProvider: javax.inject.Provider<*>,
    val fourthProvider: javax.inject.Provider<*>,
    val fifthProvider: javax.inject.Provider<*>,
    val kind: Int
) : dagger.internal.Factory<Any> {
    @Suppress("UNCHECKED_CAST", "MagicNumber")
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val okHttpClient = firstProvider.get() as okhttp3.OkHttpClient
                val context = secondProvider.get() as Context
                val logger = thirdProvider.get() as Logger
                // Generic types are erased, so these set casts are unchecked; a wrong element type
                // would surface only when the client uses the element.
                val interceptors = fourthProvider.get() as Set<@JvmSuppressWildcards okhttp3.Interceptor>
                val networkInterceptors = fifthProvider.get() as Set<@JvmSuppressWildcards okhttp3.Interceptor>
                // newBuilder starts from the base client's settings and shares its connection pool
                // and dispatcher, leaving the base client unchanged.
                val builder = okHttpClient.newBuilder()

                // Responses are cached in an "api" folder under the app cache directory (the first
                // commit lost the size; 10 MiB is chosen here).
                builder.cache(okhttp3.Cache(context.cacheDir.resolve("api"), 10L * 1024 * 1024))
                // Application interceptors run once per call, in set iteration order.
                interceptors.forEach { builder.interceptors().add(it) }
                // Network interceptors run for each network request, not for responses served from
                // the cache.
                networkInterceptors.forEach { builder.networkInterceptors().add(it) }

                // Added after the injected interceptors, so it logs requests as they have modified
                // them; BASIC logs only request and response lines, each passed on to the logger
                // at warning level.
                val defaultHttpLoggingInterceptor = okhttp3.logging.HttpLoggingInterceptor(LoggerAdapter(logger))
                defaultHttpLoggingInterceptor.level = okhttp3.logging.HttpLoggingInterceptor.Level.BASIC
                builder.interceptors().add(defaultHttpLoggingInterceptor)

                builder.build()
            }
            // Provider order for this kind: resolver, preferences, auth repository, item API,
            // logger.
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
            // Provider order: auth repository, pending email store, env, logger, link-user use
            // case; the store is passed as authPreferences.
            2 -> {
                val authRepository = firstProvider.get() as AuthRepository
                val pendingEmailStore = secondProvider.get() as PendingEmailStore
                val env = thirdProvider.get() as Env
                val logger = fourthProvider.get() as Logger
                val linkUserUseCase = fifthProvider.get() as LinkUserUseCase

                // fifthProvider must yield the LinkUserUseCase.
                SignUpViewModel(
                    authRepository = authRepository,
                    authPreferences = pendingEmailStore,
                    env = env,
                    logger = logger,
                    linkUserUseCase = linkUserUseCase
                )
            }
            else -> {
                // Provider order: context, alarm DAO, dispatchers, reboot receiver manager,
                // logger; the context is passed as appContext.
                val context = firstProvider.get() as Context
                val alarmRegisteredComicDao = secondProvider.get() as data.episode.AlarmRegisteredComicDao
                val dispatchers = thirdProvider.get() as app.common.CoroutineDispatchers
                val rebootReceiverManager = fourthProvider.get() as RebootReceiverManager
                val logger = fifthProvider.get() as Logger

                SelreMexNoticeAlarmManagerImpl(
                    appContext = context,
                    alarmRegisteredComicDao = alarmRegisteredComicDao,
                    dispatchers = dispatchers,
                    rebootReceiverManager = rebootReceiverManager,
                    logger = logger
                )
            }
        }
    }
}
