package app.di

import app.state.ObservableFlag
import app.common.AdsUnitId
import app.common.Logger
import app.common.RewardedAdManager
import app.config.AdsUnitIdProvider

class AdsServiceFactory(
    adsUnitIdProvider: AdsUnitIdProvider,
    val loggerProvider: yi.a_2<Logger>,
    val initializedAdsManagerProvider: yi.a_2<ObservableFlag>
) : qh.c_2<Any> {
    val adsUnitIdProvider: yi.a_2<AdsUnitId> = adsUnitIdProvider

    override fun get(): Any {
        // Resolves each provider on every call, so every get() builds a new RewardedAdManager with
        // the current ad unit id, logger and flag.
        return RewardedAdManager(
            adsUnitId = adsUnitIdProvider.get().value,
            logger = loggerProvider.get(),
            initializedAdsManager = initializedAdsManagerProvider.get()
        )
    }
}
