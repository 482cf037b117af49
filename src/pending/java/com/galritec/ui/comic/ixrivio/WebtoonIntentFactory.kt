package com.galritec.ui.comic.ixrivio

import android.content.Context
import android.content.Intent

import app.reading.model.ReadEpisodeModel

import navigation.ViewerIntentFactory

/**
 * Adapts the generic viewer launcher to the webtoon activity. Arguments are regrouped into
 * ReadEpisodeModel with the comic key first, and a null coinPrice is passed through unchanged.
 */
class WebtoonIntentFactory : ViewerIntentFactory {
    override fun createIntent(
        context: Context,
        episodeId: Int,
        comicKey: String,
        readType: String,
        coinPrice: Int?
    ): Intent =
        WebtoonZenteTixActivity.LaunchIntentFactory.createIntent(
            context,
            ReadEpisodeModel(
                comicKey,
                episodeId,
                readType,
                coinPrice
            )
        )
}
