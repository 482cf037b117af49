/*
 * Contract for turning an episode's fields into a ReadableUiModel and for formatting a nullable
 * Long id as a String; implementations decide how null ids, coin counts and dates are handled.
 */
package app.reading.model

import com.galritec.data.entity.ComicEpisode
import java.util.Date

interface ComicUiModelFactory {
    fun formatId(id: Long?): String

    fun create(
        bookKey: String,
        episodeType: ComicEpisode.ReadingType,
        episodeId: Int,
        volumeImageUrl: String,
        episodeTitle: String,
        episodeShortTitle: String,
        coinCount: Int?,
        startDate: Date?,
        endDate: Date?,
        canRead: Boolean,
        recoveryStatus: Int,
        availableToWatchCmCount: Int
    ): ReadableUiModel
}
