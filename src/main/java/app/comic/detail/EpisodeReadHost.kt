/*
 * Bundles what the purchase flow needs from its host screen, so it can pick a viewer, run the
 * rewarded ad or open the coin shop.
 */
package app.comic.detail

import app.common.RewardedAdManager
import navigation.ComicViewerIntentProvider

/**
 * A screen that starts episodes through [ComicDetailPurchaseObserver] (the comic detail and the
 * episode list): the shared view model, the two viewers, the watch-CM ad and the coin shop.
 */
interface EpisodeReadHost {
    val viewModel: ComicDetailViewModel
    val helper: ComicViewerIntentProvider
    val webtoonHelper: ComicViewerIntentProvider
    val rewardedAdManager: RewardedAdManager
    fun launchCoinSettings()
}
