/*
 * Holds one comic title decoded by Moshi from a JSON object, each property bound to a snake_case
 * key; closesAt and hash may be absent and then default to null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ComicTitleForEpisodeDetail(
    @Json(name = "key")
    val key: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "author")
    val author: String,
    @Json(name = "opens_at")
    val opensAt: Date,
    @Json(name = "publishing_status")
    val publishingStatus: PublishingStatus,
    @Json(name = "disable_ad")
    val disableAd: Boolean,
    @Json(name = "movie_count")
    val movieCount: Int,
    @Json(name = "closes_at")
    val closesAt: Date? = null,
    @Json(name = "hash")
    val hash: String? = null
) {
    enum class PublishingStatus(private val value: String) {
        @Json(name = "published")
        PUBLISHED("published"),

        @Json(name = "unpublished")
        UNPUBLISHED("unpublished")
    }
}
