/*
 * Holds one recommended comic title from JSON, in which key, image_url, comic_type and is_new are
 * required, while title and note default to null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedComicTitle(
    @Json(name = "key") val key: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "comic_type") val comicType: String,
    @Json(name = "is_new") val isNew: Boolean,
    @Json(name = "title") val title: String? = null,
    @Json(name = "note") val note: String? = null
)
