/*
 * Builds one of ten unrelated objects from three injected providers, using an index fixed at
 * construction to choose which, in the form of a Dagger Factory. Each get call makes a new
 * instance and reads the providers again, except that index 3 puts its first provider behind a
 * lazy wrapper. The three provider slots stand for different types at each index, so every index
 * must be paired with the right T and providers.
 */
package billing

import android.content.Context
import app.network.interceptor.UnauthorizedInterceptor
import app.analytics.ComicEventListener
import app.bookshelf.read.ReadComicsViewModel
import app.filelog.FileLogPaths
import app.filelog.LogProcessor
import app.preferences.LikeStore
import app.reading.model.ComicUiModelFactory
import app.common.AppServices
import app.common.Env
import app.common.Logger
import app.common.ResourceResolver
import app.common.WebUrls
import app.selremex.RebootReceiverManagerImpl
import app.time.inject.CrashlyticsService
import data.episode.ComicTitleDao
import com.galritec.ui.search.SearchTopViewModel
import webview.WebViewViewModel
import com.squareup.moshi.Moshi
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import data.api.ComicsApi
import id.ComicLikeRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Each provider value is cast to the type its slot expects for the chosen index, so a provider
 * wired to the wrong slot fails here with ClassCastException; the last cast to T is unchecked
 * because T is erased.
 */
class ServiceFactory<T>(private val firstProvider: Provider<*>, private val secondProvider: Provider<*>, private val thirdProvider: Provider<*>, private val providerIndex: Int) : Factory<T> {
    override fun get(): T {
        // Indices 0 through 8 each name one type; any other value, negatives included, builds
        // RebootReceiverManagerImpl.
        return when (providerIndex) {
            0 -> BillingRepositoryImpl(firstProvider.get() as Context, secondProvider.get() as Set<AugmentedSkuDetails>, thirdProvider.get() as Logger) as T
            1 -> UnauthorizedInterceptor(firstProvider.get() as Context, secondProvider.get() as Env, thirdProvider.get() as Logger) as T
            2 -> {
                val okHttpClient = firstProvider.get() as OkHttpClient
                val interceptor = secondProvider.get() as Set<Interceptor>
                val networkInterceptor = thirdProvider.get() as Set<Interceptor>
                // newBuilder copies the base client's settings and shares its connection pool.
                // Application interceptors run once per call, and network interceptors run once
                // per network request, such as each redirect; within each set, order follows the
                // Set's iteration order.
                val builder = okHttpClient.newBuilder()
                for (interceptorInstance in interceptor) {
                    builder.addInterceptor(interceptorInstance)
                }
                for (networkInterceptorInstance in networkInterceptor) {
                    builder.addNetworkInterceptor(networkInterceptorInstance)
                }
                builder.build() as T
            }
            3 -> {
                // The client is created lazily on the first call
                val provider = DoubleCheck.lazy(firstProvider as Provider<OkHttpClient>)
                val moshi = secondProvider.get() as Moshi
                val env = thirdProvider.get() as Env
                // Every request goes through provider.get(), which returns the same cached client
                // after the first call. baseUrl throws if env.apiDomain is not a valid URL or if
                // its path does not end in a slash.
                Retrofit.Builder()
                    .callFactory { provider.get().newCall(it) }
                    .baseUrl(env.apiDomain)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build() as T
            }
            4 -> FileLogPaths(firstProvider.get() as Context, secondProvider.get() as LogProcessor, thirdProvider.get() as CrashlyticsService) as T
            5 -> ComicLikeRepository(firstProvider.get() as Context, secondProvider.get() as ComicsApi, thirdProvider.get() as LikeStore) as T
            6 -> ReadComicsViewModel(firstProvider.get() as AppServices, secondProvider.get() as ComicTitleDao, thirdProvider.get() as ComicUiModelFactory) as T
            7 -> SearchTopViewModel(firstProvider.get() as ResourceResolver, secondProvider.get() as ComicsApi, thirdProvider.get() as ComicEventListener) as T
            8 -> WebViewViewModel(firstProvider.get() as Env, secondProvider.get() as WebUrls, thirdProvider.get() as Logger) as T
            else -> RebootReceiverManagerImpl(firstProvider.get() as AppServices, secondProvider.get() as Set<CoroutineScope>, thirdProvider.get() as Logger) as T
        }
    }
}
