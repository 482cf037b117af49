package com.galritec.data.entity

import hh.Json
import hh.JsonClass

/**
 * All four keys are required; none has a default, so a missing key throws.
 */
@JsonClass(generateAdapter = true)
data class FindComicFeatureResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "pathname") val pathname: String,
    @Json(name = "title") val title: String,
    @Json(name = "comic_titles") val comicTitles: List<ComicTitleWithTags>,
)
