/*
 * A carousel entry: a required key string plus a required image URL.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComicCarouselTitle(
    @Json(name = "key")
    val key: String,
    @Json(name = "image_url")
    val imageUrl: String
)
