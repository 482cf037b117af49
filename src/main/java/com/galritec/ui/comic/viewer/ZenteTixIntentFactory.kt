/*
 * Adapts ComicViewerIntentProvider to ZenteTixActivity.createIntent by packing the separate
 * arguments into a ReadEpisodeModel, which takes comicKey before episodeId.
 */
package com.galritec.ui.comic.viewer

import android.content.Context
import navigation.ComicViewerIntentProvider
import app.reading.model.ReadEpisodeModel

class ZenteTixIntentFactory: ComicViewerIntentProvider {
    override fun createIntent(
        context: Context,
        episodeId: Int,
        comicKey: String,
        readType: String,
        coinCount: Int?
    ) = ZenteTixActivity.createIntent(
        context,
        ReadEpisodeModel(comicKey, episodeId, readType, coinCount)
    )
}
