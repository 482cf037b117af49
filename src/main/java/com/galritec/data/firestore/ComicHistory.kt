package com.galritec.data.firestore

import java.util.Date

/**
 * Data class representing the document structure of Cloud Firestore Database in POJO (Plain Old
 * Java Object) style.
 *
 * @property key title id, unique key to identify title
 * @property title title name
 * @property author author name
 * @property imageUrl thumbnail image url
 * @property lastReadAt last read date
 * @property episodeId last read episode id
 */
data class ComicHistory(
  val key: String,
  val title: String,
  val author: String,
  val imageUrl: String,
  val lastReadAt: Date,
  val episodeId: Int
) {

  /**
   * Return ComicHistory in the format stored in Cloud Firestore Database.
   */
  fun convertToComicTitle(): Map<String, Any> {
    // Stores episodeId under "lastReadEpisodeId", not "episodeId", so readers of the document must
    // use that name.
    return mapOf(
        "key" to key,
        "title" to title,
        "author" to author,
        "imageUrl" to imageUrl,
        "lastReadAt" to lastReadAt,
        "lastReadEpisodeId" to episodeId,
    )
  }

  /**
   * Return the last read episode id as an episode document.
   */
  fun convertToEpisode(): Map<String, Int> {
    // Holds only the episode id under "id"; title fields are written through convertToComicTitle.
    return mapOf(
        "id" to episodeId
    )
  }
}
