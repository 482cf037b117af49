package app.viewdata

import history.EpisodeHistory

/** The episode list: its rows, the title, the comic type, the ticket recovery time left (ms),
 * the row to start at, the last read episode and the reading history. */
data class EpisodeViewData(
    val items: List<StickyHeaderItem>,
    val title: String,
    val comicType: String,
    val recoveryAt: Int,
    val startIndex: Int,
    val lastReadId: Int,
    val histories: List<EpisodeHistory>,
)
