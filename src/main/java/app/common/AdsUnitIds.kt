package app.common

/**
 * アプリで使用する広告の Unit ID 一覧
 */
data class AdsUnitId(
    val loginMovie: String,
    val comicMovie: String,
    val preRoll: String,
    val lastPage: String,
    val newsTopFirst: String,
    val newsTopSecond: String,
    val newsTopThird: String,
    val newsDetailBelowContents: String,
    val newsDetailRelationalArticle: String,
    val newsDetailFooter: String
)

/**
 * The AdMob ad unit ids of the app's ad slots: banners, interstitials, the rewarded (watch CM)
 * ad and the rectangle banners.
 */
data class AdsUnitIds(
    val banner: String,
    val intertitial: String,
    val episodeTopBanner: String,
    val episodeBottomBanner: String,
    val viewerInterstitial: String,
    val brameVexRewarded: String,
    val brameVexRectangleBanner: String,
    val libraryTopBanner: String,
    val siteFooterRectangleBanner: String,
    val mypageTabAnnouncementInterstitial: String,
)
