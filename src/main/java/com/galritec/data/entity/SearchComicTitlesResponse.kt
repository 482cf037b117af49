/*
 * Holds one page of comic-title search results with an optional total count and next-page token,
 * both null by default.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchComicTitlesResponse(
  @Json(name = "comic_titles")
  val comicTitles: List<ComicTitleWithTags>,
  @Json(name = "total_count")
  val totalCount: Int? = null,
  @Json(name = "next_token")
  val nextToken: String? = null,
)
