/*
 * Serializable value naming a comic, an episode, a read type string and an optional coin count.
 */
package app.reading.model

import java.io.Serializable

data class ReadEpisodeModel(
    val comicKey: String,
    val episodeId: Int,
    val readType: String,
    val coinCount: Int?
) : Serializable
