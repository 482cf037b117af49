/*
 * All three strings are required; the image_url key maps onto imageUrl through the matching
 * JsonAdapter.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookshelfComicTitle(
    @Json(name = "key") val key: String,
    @Json(name = "title") val title: String,
    @Json(name = "image_url") val imageUrl: String
)
