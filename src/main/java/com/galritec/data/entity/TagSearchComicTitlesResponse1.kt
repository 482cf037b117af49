/*
 * Wraps the list of ad titles found under the JSON field ad_titles.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagSearchComicTitlesResponse1(
    @Json(name = "ad_titles") val adTitles: List<ComicAdTitle>
)
