/*
 * Holds one page of presents, plus an optional token that defaults to null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindUserPresentsResponse(
  @Json(name = "presents") val presents: List<Present>,
  @Json(name = "next_token") val nextToken: String? = null,
)
