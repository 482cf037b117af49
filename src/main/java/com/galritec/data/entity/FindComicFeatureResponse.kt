/*
 * Holds a feature response read from JSON: id, pathname, title and a ComicTitleWithTags list, each
 * key required.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindComicFeatureResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "pathname") val pathname: String,
    @Json(name = "title") val title: String,
    @Json(name = "comic_titles") val comicTitles: List<ComicTitleWithTags>,
)
