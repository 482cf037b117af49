/*
 * Immutable bundle of values for a home layout: comic URLs, popular titles, an optional next
 * episode, favorite flag and recovery time text.
 */
package app.home.layout

import com.galritec.data.entity.ComicEpisode
import com.galritec.data.entity.ComicTitle

data class LayoutData(
    val comicUrlList: List<String>,
    val secretKey: String,
    val popularTitles: List<ComicTitle>,
    val nextEpisodeData: ComicEpisode?,
    val isFavorite: Boolean,
    val recoveryHourText: String,
    val recoveryMinText: String,
)
