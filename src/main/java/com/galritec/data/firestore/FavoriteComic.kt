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
 * @property updatedAt last updated date
 * @property favoriteCount number of users who have favorites
 */
data class FavoriteComic(
  val key: String = "",
  val title: String = "",
  val author: String = "",
  val imageUrl: String = "",
  val updatedAt: Date = Date(),
  val favoriteCount: Int = 0,
) {

  /**
   * unique key to identify title
   */
  fun getUniqueId(): String {
    // The title id doubles as the unique id, so two favorites with the same key count as the same
    // title.
    return key
  }
}
