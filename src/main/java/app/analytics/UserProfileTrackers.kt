/*
 * Reports profile attributes to every registered UserTracker. Before reporting, it turns the
 * favorite comic category labels into a sorted string of numeric codes.
 */
package app.analytics

import app.auth.AuthRepository
import app.common.Env
import app.common.Logger
import app.ads.util.AdErrorHelper
import com.galritec.data.entity.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * ユーザーの属性値を各Trackerに通知する。
 * 必要に応じて属性に基づく計算処理を行う。
 */
class UserProfileTrackers(
    val trackers: Set<UserTracker>,
    val env: Env,
    private val logger: Logger,
    val authRepository: AuthRepository) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    val scope = CoroutineScope(SupervisorJob())

    fun reportFavoriteCategories(profile: Profile) {
        // Labels missing from CATEGORY_CODES are dropped, and duplicate labels are kept.
        val scores = profile.favoriteComicCategories.mapNotNull { CATEGORY_CODES[it] }
        // The codes are sorted as numbers before joining, so codes 53 and 51 give "51/53". If no
        // label matches, the result is an empty string.
        val favoriteComicCategories = scores.sorted().joinToString("/")
        logger.logVerbose("favoriteComicCategories = $favoriteComicCategories")

        trackers.forEach { tracker ->
            tracker.onProfileUpdated(
                profile.gender,
                profile.age,
                favoriteComicCategories
            )
        }
    }

    /**
     * Keys are the labels for genres 1 to 8, mapped to codes 51 to 58. If two labels were equal,
     * the later entry would win.
     */
    companion object {
        /**
         * カテゴリーごとのコード
         */
        private val CATEGORY_CODES = mapOf(
            AdErrorHelper.getGenreLabel(1) to 51,
            AdErrorHelper.getGenreLabel(2) to 52,
            AdErrorHelper.getGenreLabel(3) to 53,
            AdErrorHelper.getGenreLabel(4) to 54,
            AdErrorHelper.getGenreLabel(5) to 55,
            AdErrorHelper.getGenreLabel(6) to 56,
            AdErrorHelper.getGenreLabel(7) to 57,
            AdErrorHelper.getGenreLabel(8) to 58,
        )
    }
}
