/*
 * Holds one comic title read from JSON: five required fields and four optional ones that default
 * to null when their key is absent. Moshi maps the snake_case keys through the @Json names.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComicTitle(
    @Json(name = "key") val key: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "title") val title: String,
    @Json(name = "comic_type") val comicType: String,
    @Json(name = "is_new") val isNew: Boolean,
    @Json(name = "publisher") val publisher: String? = null,
    @Json(name = "note") val note: String? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "eyecatch_image_url") val eyecatchImageUrl: String? = null,
)
