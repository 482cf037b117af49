/*
 * Turns an episode's reading details into a ReadableUiModel by first choosing a ReadType and then
 * deriving from it whether the episode can be opened now. It also formats a recovery countdown as
 * text. create and formatId both go through toRecoveryState, which converts a millisecond
 * timestamp into either Ready or the whole minutes still to wait. Each time comparison reads the
 * clock again, so results depend on when the mapper runs.
 */
package com.galritec.ui.comic.common

import com.galritec.R
import com.galritec.data.entity.ComicEpisode
import app.common.ResourceResolver
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.reading.model.ComicUiModelFactory
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel

class EpisodeReadStateMapper @Inject constructor(
    private val resourceResolver: ResourceResolver,
) : ComicUiModelFactory {

    override fun create(
        bookKey: String,
        readingType: ComicEpisode.ReadingType,
        episodeId: Int,
        episodeTitle: String,
        episodeShortTitle: String,
        volumeImageUrl: String,
        spCoinCount: Int?,
        watchedAt: Date?,
        readableUntil: Date?,
        isReread: Boolean,
        ticketCount: Int,
        availableToWatchCmCount: Int,
    ): ReadableUiModel {

        // The reread flag takes priority over the episode's reading type, so a reread COIN episode
        // still maps to REREAD.
        val readType = when {
            isReread -> ReadType.REREAD
            else -> when (readingType) {
                ComicEpisode.ReadingType.FREE -> ReadType.FREE
                ComicEpisode.ReadingType.COIN -> ReadType.COIN
                ComicEpisode.ReadingType.TICKET -> when {
                    // A ticket episode still inside its reading period counts as a reread
                    readableUntil?.let { it.time > System.currentTimeMillis() } == true -> ReadType.REREAD
                    // A null watchedAt becomes 0, which is always in the past, so it gives TICKET.
                    // SP_TICKET and TICKET_COIN are reached only when watchedAt lies in the
                    // future.
                    System.currentTimeMillis() > (watchedAt?.time ?: 0L) -> ReadType.TICKET
                    ticketCount > 0 -> ReadType.SP_TICKET
                    else -> ReadType.TICKET_COIN
                }
            }
        }

        return ReadableUiModel(
            bookKey = bookKey,
            episodeId = episodeId,
            volumeImageUrl = volumeImageUrl,
            episodeTitle = episodeTitle,
            episodeShortTitle = episodeShortTitle,
            episodeType = readingType,
            readType = readType,
            coinCount = spCoinCount,
            canRead = when (readType) {
                // A reread can be opened until readableUntil, that instant included. A null
                // readableUntil gives false even when isReread is set.
                ReadType.REREAD -> readableUntil?.let { it.time >= System.currentTimeMillis() } ?: false
                ReadType.FREE,
                ReadType.TICKET,
                ReadType.SP_TICKET -> true
                else -> false
            },
            recoveryStatus = (watchedAt?.time).toRecoveryState(),
            availableToWatchCmCount = availableToWatchCmCount,
            comicType = null,
        )
    }

    /**
     * Ready maps to the completion text. Otherwise the wait is split into hours and minutes from
     * 60 minutes up; for example, 125 minutes gives 2 and 5, while 45 minutes uses the
     * minutes-only text.
     */
    override fun formatId(watchedAt: Long?): String = watchedAt.toRecoveryState().let { state ->
        when (state) {
            ReadCheckRecoveryState.Ready -> resourceResolver.getString(R.string.recover_complete)
            is ReadCheckRecoveryState.Recovering -> state.minutesUntilRecovery.let { m ->
                when {
                    m >= 60 -> {
                        val h = m / 60
                        val ms = m % 60
                        resourceResolver.formatString(R.string.recover_rest_hours_and_minutes, h, ms)
                    }
                    else -> resourceResolver.formatString(R.string.recover_rest_minutes, m)
                }
            }
        }
    }

    /**
     * A null or past timestamp means Ready. A future one yields whole minutes rounded down, with
     * any wait under one minute raised to 1 so the countdown never shows zero; for example, 90,000
     * ms gives 1 and 30,000 ms also gives 1.
     */
    private fun Long?.toRecoveryState(): ReadCheckRecoveryState = when (this) {
        null -> ReadCheckRecoveryState.Ready
        else -> {
            val diff = this - System.currentTimeMillis()
            when {
                diff < 0L -> ReadCheckRecoveryState.Ready
                else -> {
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff).let { m ->
                        when {
                            m == 0L -> 1
                            else -> m.toInt()
                        }
                    }
                    ReadCheckRecoveryState.Recovering(minutes)
                }
            }
        }
    }
}
