/*
 * Moshi's adapter for this class needs all three strings non-null, mapping tracking_id and
 * image_url onto the camelCase properties.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarouselImage(
    @Json(name = "tracking_id") val trackingId: String,
    @Json(name = "url") val url: String,
    @Json(name = "image_url") val imageUrl: String
)
