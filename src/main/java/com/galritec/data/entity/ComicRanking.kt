/*
 * Holds one comic's entry in a ranking list, parsed from JSON whose snake_case keys such as
 * image_url and current_ranking map onto these properties.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter. Every field except note must be present and non-null in the JSON,
 * or parsing fails. A missing note stays null.
 */
@JsonClass(generateAdapter = true)
data class ComicRanking (
    @Json(name = "key") val key: String,
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "author_name") val authorName: String,
    @Json(name = "publisher_name") val publisherName: String,
    @Json(name = "description") val description: String,
    @Json(name = "comic_type") val comicType: String,
    @Json(name = "like_count") val likeCount: Int,
    @Json(name = "favorite_count") val favoriteCount: Int,
    @Json(name = "yesterday_ranking") val yesterdayRanking: Int,
    @Json(name = "current_ranking") val currentRanking: Int,
    @Json(name = "is_new") val isNew: Boolean,
    @Json(name = "note") val note: String? = null
)
