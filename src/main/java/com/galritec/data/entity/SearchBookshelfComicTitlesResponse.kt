/*
 * Holds one page of bookshelf title search results and an optional next-page token, null by
 * default.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchBookshelfComicTitlesResponse(
  @Json(name = "comic_titles")
  val comicTitles: List<BookshelfComicTitle>,
  @Json(name = "next_token")
  val nextToken: String? = null,
)
