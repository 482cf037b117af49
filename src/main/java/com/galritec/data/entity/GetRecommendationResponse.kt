/*
 * Wraps the popular_titles list, which must be present and non-null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRecommendationResponse(
    @Json(name = "popular_titles") val popularTitles: List<ComicTitle>
)
