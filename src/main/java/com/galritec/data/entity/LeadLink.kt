/*
 * Holds a link target and its image URL, both required non-null strings.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeadLink(
    @Json(name = "url") val url: String,
    @Json(name = "image_url") val imageUrl: String
)
