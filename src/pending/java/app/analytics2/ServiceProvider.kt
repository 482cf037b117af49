/*
 * Builds objects for a dependency container from a single upstream InstanceSource. providerId
 * picks what get() returns, and delegate.get() supplies the one input it needs, such as a Context,
 * a Retrofit, a DebugConfig or a store. Most ids build preference classes or Retrofit API
 * interfaces, take DAOs from ComicDatabase, or build view models and fragments from one
 * dependency. Two factories are built from class-keyed maps. Every call runs the construction
 * again, and a delegate of the wrong type fails with ClassCastException at the cast.
 */
package app.analytics2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import api.AnnouncementsApi
import api.AppFailureLogsApi
import data.api.AuthApi
import data.api.BookshelfApi
import data.api.CoinApi
import data.api.ComicsApi
import data.api.ItemApi
import data.api.ProfileApi
import app.checks.NullChecks
import app.common.AdsUnitIds
import app.common.AndroidDeviceIdProvider
import app.common.AppViewModelFactory
import app.common.ProvidingFragmentFactory
import app.common.ResourceResolver
import app.data.ComicDataSource
import app.debug.DebugConfig
import app.di.InstanceSource
import data.episode.AlarmRegisteredComicDao
import data.episode.ComicTitleDao
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeRelatedDao
import data.episode.PendingToReadDao
import app.factories.InstanceFactory
import app.preferences.AppReviewPrefs
import app.preferences.LikePrefs
import app.preferences.NoticePrefs
import app.preferences.NoticeStore
import app.preferences.PendingEmailPrefs
import app.preferences.PendingEmailStore
import app.preferences.UserPreferences
import app.preferences.UserPreferences2
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.coin.PurchaseHistoriesViewModel
import com.galritec.ui.comic.common.EpisodeReadStateMapper
import com.galritec.ui.mypage.usercode.MyPageUserCodeFragment
import com.galritec.ui.notification.NotificationFragment
import com.galritec.ui.signup.WaitingSignUpFragment
import ranking.RankingViewModel
import retrofit2.Retrofit

class ServiceProvider(
    val delegate: InstanceSource<Any>,
    val providerId: Int,
) : InstanceFactory<Any> {
    /**
     * Ids 0 to 28 are fixed. Any other value, such as 29 or -1, falls to the else branch and
     * yields AndroidDeviceIdProvider.
     */
    override fun get(): Any = when (providerId) {
        0 -> FirebaseUserPropertyLogger(
            delegate.get() as Context,
        )
        1 -> PendingEmailPrefs(
            delegate.get() as Context,
        )
        2 -> LikePrefs(
            delegate.get() as Context,
        )
        3 -> NoticePrefs(
            delegate.get() as Context,
        )
        4 -> AppReviewPrefs(
            delegate.get() as Context,
        )
        5 -> UserPreferences2(
            delegate.get() as Context,
        )
        // Retrofit.create returns an implementation of the interface. The result goes to
        // NullChecks.requireProvided and is then returned unchanged, because also yields its
        // receiver. Ids 7 to 13 repeat this pattern for the other API interfaces.
        6 -> (delegate.get() as Retrofit)
            .create(AnnouncementsApi::class.java)
            .also { NullChecks.requireProvided(it) }
        7 -> (delegate.get() as Retrofit)
            .create(AppFailureLogsApi::class.java)
            .also { NullChecks.requireProvided(it) }
        8 -> (delegate.get() as Retrofit)
            .create(AuthApi::class.java)
            .also { NullChecks.requireProvided(it) }
        9 -> (delegate.get() as Retrofit)
            .create(BookshelfApi::class.java)
            .also { NullChecks.requireProvided(it) }
        10 -> (delegate.get() as Retrofit)
            .create(CoinApi::class.java)
            .also { NullChecks.requireProvided(it) }
        11 -> (delegate.get() as Retrofit)
            .create(ComicsApi::class.java)
            .also { NullChecks.requireProvided(it) }
        12 -> (delegate.get() as Retrofit)
            .create(ItemApi::class.java)
            .also { NullChecks.requireProvided(it) }
        13 -> (delegate.get() as Retrofit)
            .create(ProfileApi::class.java)
            .also { NullChecks.requireProvided(it) }
        // run makes the DebugConfig the receiver, so the isDebugBuild and isDebugMode calls are
        // made on it. The block's value is its last expression: an AdsUnitIds built from literal
        // ad unit id strings, one per placement.
        14 -> (delegate.get() as DebugConfig).run {
            isDebugBuild()
            isDebugBuild()
            isDebugMode()
            isDebugMode()
            isDebugMode()
            isDebugMode()
            isDebugMode()
            isDebugMode()
            isDebugMode()
            isDebugMode()
            AdsUnitIds(
                banner = "ca-app-pub-0000000000000000/0000000001",
                intertitial = "ca-app-pub-0000000000000000/0000000002",
                episodeTopBanner = "ca-app-pub-0000000000000000/0000000003",
                episodeBottomBanner = "ca-app-pub-0000000000000000/0000000004",
                viewerInterstitial = "ca-app-pub-0000000000000000/0000000005",
                brameVexRewarded = "ca-app-pub-0000000000000000/0000000006",
                brameVexRectangleBanner = "ca-app-pub-0000000000000000/0000000007",
                libraryTopBanner = "ca-app-pub-0000000000000000/0000000008",
                siteFooterRectangleBanner = "ca-app-pub-0000000000000000/0000000009",
                mypageTabAnnouncementInterstitial = "ca-app-pub-0000000000000000/0000000010",
            )
        }
        // ComicDatabase.Companion.getInstance is called with the Context on every get. The chosen
        // DAO accessor's result goes through NullChecks.requireProvided like the API cases. Ids
        // 16, 17, 18 and 20 follow the same shape.
        15 -> ComicDatabase.Companion.getInstance(
            delegate.get() as Context,
        ).getAlarmDao().also { NullChecks.requireProvided(it) }
        16 -> ComicDatabase.Companion.getInstance(
            delegate.get() as Context,
        ).getComicTitleDao().also { NullChecks.requireProvided(it) }
        17 -> ComicDatabase.Companion.getInstance(
            delegate.get() as Context,
        ).getEpisodeHistoryDao().also { NullChecks.requireProvided(it) }
        18 -> ComicDatabase.Companion.getInstance(
            delegate.get() as Context,
        ).getEpisodeRelatedDao().also { NullChecks.requireProvided(it) }
        // Unlike the DAO cases, ComicDataSource receives the whole database object rather than one
        // DAO.
        19 -> ComicDataSource(
            ComicDatabase.Companion.getInstance(
                delegate.get() as Context,
            )
        )
        20 -> ComicDatabase.Companion.getInstance(
            delegate.get() as Context,
        ).getPendingToReadDao().also { NullChecks.requireProvided(it) }
        // Ids 21 to 26 each build a view model, mapper or fragment from a single typed dependency.
        // The fragments take that dependency by named argument.
        21 -> PurchaseHistoriesViewModel(
            delegate.get() as CoinApi,
        )
        22 -> EpisodeReadStateMapper(
            delegate.get() as ResourceResolver,
        )
        23 -> MyPageUserCodeFragment(
            userPreferences = delegate.get() as UserPreferences,
        )
        24 -> NotificationFragment(
            noticeStore = delegate.get() as NoticeStore,
        )
        25 -> RankingViewModel(
            delegate.get() as ComicsApi,
        )
        26 -> WaitingSignUpFragment(
            pendingEmailStore = delegate.get() as PendingEmailStore,
        )
        // Because of type erasure, this cast checks only that the value is a Map at run time. Keys
        // or values of another type would fail later, when the factory reads them.
        27 -> ProvidingFragmentFactory(
            delegate.get() as Map<Class<out Fragment>, InstanceSource<Fragment>>,
        )
        // This is the same erased cast, here for view model classes mapped to their sources.
        28 -> AppViewModelFactory(
            delegate.get() as Map<Class<out ViewModel>, InstanceSource<ViewModel>>,
        )
        else -> AndroidDeviceIdProvider(
            delegate.get() as Context,
        )
    }
}
