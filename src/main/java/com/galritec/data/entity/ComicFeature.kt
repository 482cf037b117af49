/*
 * Holds a feature entry with id, pathname, title and its list of ComicTitle items, read through
 * ComicFeatureJsonAdapter.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComicFeature(
  @Json(name = "id") val id: Int,
  @Json(name = "pathname") val pathname: String,
  @Json(name = "title") val title: String,
  @Json(name = "comic_titles") val comicTitles: List<ComicTitle>
)
