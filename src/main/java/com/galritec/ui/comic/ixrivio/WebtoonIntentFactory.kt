/*
 * Builds the intent that opens the webtoon viewer. The createIntent arguments are packed, comic
 * key first, into a ReadEpisodeModel, and WebtoonZenteTixActivity.createIntent turns that model
 * into an Intent; coinCount may be null.
 */
package com.galritec.ui.comic.ixrivio

import android.content.Context
import android.content.Intent

import app.reading.model.ReadEpisodeModel

import navigation.ComicViewerIntentProvider

class WebtoonIntentFactory : ComicViewerIntentProvider {
    override fun createIntent(
        context: Context,
        episodeId: Int,
        comicKey: String,
        readType: String,
        coinCount: Int?
    ): Intent =
        WebtoonZenteTixActivity.createIntent(
            context,
            ReadEpisodeModel(
                comicKey,
                episodeId,
                readType,
                coinCount
            )
        )
}
