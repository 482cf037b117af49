/*
 * Holds one reader comment parsed from JSON, with each property bound to a snake_case key. All
 * five fields are required and non-null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ComicComment(
    @Json(name = "id")
    val id: String,
    @Json(name = "posted_at")
    val postedAt: Date,
    @Json(name = "text")
    val text: String,
    @Json(name = "like_count")
    val likeCount: Int,
    @Json(name = "nickname")
    val nickname: String
)
