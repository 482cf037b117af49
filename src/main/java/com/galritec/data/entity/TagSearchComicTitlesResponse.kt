/*
 * Holds the comic titles returned by a tag search, read from comic_titles.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagSearchComicTitlesResponse(
  @Json(name = "comic_titles")
  val comicTitles: List<ComicTitleWithTags>,
)
