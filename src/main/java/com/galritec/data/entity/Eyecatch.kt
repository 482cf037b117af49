/*
 * Holds an image URL and a background color string, both required, read from snake_case JSON keys.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Eyecatch(
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "background_color") val backgroundColor: String
)
