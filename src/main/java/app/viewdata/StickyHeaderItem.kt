/*
 * Mutable row model whose fields default to empty, zero, null or FREE, so a caller sets only the
 * fields its kind of row uses.
 */
package app.viewdata

import com.galritec.data.entity.ComicEpisode

/** One row of the episode list; a header row starts a new volume. */
class StickyHeaderItem {
    var isHeader: Boolean = false
    var itemId: Int = 0
    var episodeTitle: String = ""
    var shortTitle: String = ""
    var readingType: ComicEpisode.ReadingType = ComicEpisode.ReadingType.FREE
    var volumeNumber: Int = 0
    var episodeNumber: Int = 0
    var volumeImageUrl: String = ""
    var coinCount: Int? = null
    var episodeExpire: String? = null
    var purchased: Boolean = false
}
