/*
 * Builds objects for a dependency container from two upstream sources. providerId picks which
 * class get() constructs, and the two InstanceSource delegates supply its two constructor
 * arguments. Every get() call fetches both delegates again and calls a constructor again, so any
 * caching happens outside this class. Each delegate result is cast to the type the chosen
 * constructor needs. A source wired to the wrong type fails with ClassCastException at that call.
 */
package app.analytics2

import android.content.Context
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.common.CoroutineDispatchers
import app.common.DeviceIdProvider
import app.common.Env
import app.common.Logger
import app.common.TimberLogger
import app.di.InstanceSource
import app.factories.InstanceFactory
import app.favorites.ComicHistoryRepository
import app.favorites.FavoriteComicRepositoryImpl
import app.network.interceptor.AuthHeaderInterceptor
import app.cache.DataCacheStore
import app.filelog.FileLogProcessor
import app.mypage.setting.SettingsViewModel
import app.preferences.ReadingCountStore
import app.preferences.UserPreferences
import app.reading.model.ReviewRequestHolder
import app.time.inject.CrashlyticsService
import api.AnnouncementsApi
import data.api.BookshelfApi
import comic.bookshelf.purchased.PurchasedComicsViewModel
import com.galritec.ui.mypage.announce.MyPageAnnounceViewModel
import com.galritec.util.HashGeneratorImpl

class InstanceProvider(
    val firstDelegate: InstanceSource<Any>,
    val secondDelegate: InstanceSource<Any>,
    val providerId: Int,
) : InstanceFactory<Any> {
    /**
     * Ids 0 to 11 map to fixed classes. Any other value, such as 12 or -1, falls through to
     * HashGeneratorImpl.
     */
    override fun get(): Any = when (providerId) {
        0 -> FirebaseEventLogger(
            firstDelegate.get() as Context,
            secondDelegate.get() as AuthRepository,
        )
        1 -> AuthRepositoryImpl(
            firstDelegate.get() as Env,
            secondDelegate.get() as Logger,
        )
        2 -> {
            // Here the first delegate supplies the Logger and the second the AuthRepository, the
            // reverse of case 3. The two sources must be wired in that order for this id.
            val logger = firstDelegate.get() as Logger
            ComicHistoryRepository(
                secondDelegate.get() as AuthRepository,
                logger,
            )
        }
        3 -> FavoriteComicRepositoryImpl(
            firstDelegate.get() as AuthRepository,
            secondDelegate.get() as Logger,
        )
        4 -> AuthHeaderInterceptor(
            firstDelegate.get() as Env,
            secondDelegate.get() as UserPreferences,
        )
        5 -> DataCacheStore(
            firstDelegate.get() as Context,
            secondDelegate.get() as CoroutineDispatchers,
        )
        6 -> FileLogProcessor(
            firstDelegate.get() as Context,
            secondDelegate.get() as CrashlyticsService,
        )
        7 -> PurchasedComicsViewModel(
            firstDelegate.get() as CoroutineDispatchers,
            secondDelegate.get() as BookshelfApi,
        )
        8 -> ReviewRequestHolder(
            firstDelegate.get() as ReadingCountStore,
            secondDelegate.get() as Env,
        )
        9 -> MyPageAnnounceViewModel(
            firstDelegate.get() as CoroutineDispatchers,
            secondDelegate.get() as AnnouncementsApi,
        )
        10 -> SettingsViewModel(
            firstDelegate.get() as AuthRepository,
            secondDelegate.get() as UserPreferences,
        )
        11 -> TimberLogger(
            firstDelegate.get() as CrashlyticsService,
            secondDelegate.get() as Env,
        )
        else -> HashGeneratorImpl(
            firstDelegate.get() as Env,
            secondDelegate.get() as DeviceIdProvider,
        )
    }
}
