/*
 * Holds one ad title entry, mapping the JSON fields key, title and image_url onto properties.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComicAdTitle(
        @Json(name = "key") val key: String,
        @Json(name = "title") val title: String,
        @Json(name = "image_url") val imageUrl: String,
)
