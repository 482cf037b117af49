/*
 * Supplies the ad unit ids as a javax.inject Provider, building a fresh AdsUnitIds with one
 * constant id per placement on every get.
 */
package app.config

import app.common.AdsUnitIds
import javax.inject.Provider

/**
 * Gives the app's ad unit ids (the ids app/analytics2/ServiceProvider kind 14 builds).
 */
class AdsUnitIdProvider : Provider<AdsUnitIds> {
    /**
     * There is no caching: two calls return equal but separate objects, and the named arguments
     * must match AdsUnitIds' parameter names as spelled.
     */
    override fun get(): AdsUnitIds = AdsUnitIds(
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
