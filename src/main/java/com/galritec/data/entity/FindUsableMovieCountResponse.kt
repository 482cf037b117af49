/*
 * Holds the decoded movie_count integer from a JSON response.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindUsableMovieCountResponse(
  @Json(name = "movie_count") val movieCount: Int,
)
