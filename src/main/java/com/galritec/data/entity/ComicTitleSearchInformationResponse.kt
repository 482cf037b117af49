/*
 * Pairs a list of popular comic titles with a list of tag strings, and both are required when
 * decoding.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComicTitleSearchInformationResponse(
  @Json(name = "popular_titles")
  val popularTitles: List<ComicTitle>,
  @Json(name = "tags")
  val tags: List<String>
)
