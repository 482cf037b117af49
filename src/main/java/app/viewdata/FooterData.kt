package app.viewdata

import app.reading.model.ReadType
import com.galritec.data.entity.ComicEpisode

/** The episode the detail screen's read button starts, its index and how it is read. */
data class FooterData(
    val episode: ComicEpisode,
    val listNo: Int,
    val comicType: String,
    val readType: ReadType,
    val isLast: Boolean = false,
)
