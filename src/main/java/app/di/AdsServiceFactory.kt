/*
 * Builds a new rewarded ad manager on every get call, reading the ad unit id, logger and
 * ads-initialized flag from their providers at that moment.
 */
package app.di

import app.state.ObservableFlag
import app.common.AdsUnitIds
import app.common.Logger
import app.common.RewardedAdManager
import app.config.AdsUnitIdProvider
import dagger.internal.Factory
import javax.inject.Provider

class AdsServiceFactory(
    adsUnitIdProvider: AdsUnitIdProvider,
    val loggerProvider: Provider<Logger>,
    val initializedAdsManagerProvider: Provider<ObservableFlag>
) : Factory<Any> {
    /**
     * The constructor argument is kept as a plain provider of unit ids, so each get reads
     * brameVexRewarded from a freshly provided AdsUnitIds.
     */
    val adsUnitIdProvider: Provider<AdsUnitIds> = adsUnitIdProvider

    override fun get(): Any {
        return RewardedAdManager(
            adsUnitId = adsUnitIdProvider.get().brameVexRewarded,
            logger = loggerProvider.get(),
            initializedAdsManager = initializedAdsManagerProvider.get()
        )
    }
}
