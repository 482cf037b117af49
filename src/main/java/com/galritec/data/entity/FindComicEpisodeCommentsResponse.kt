/*
 * Carries a list of episode comments, their total comment count and an optional next token, mapped
 * from snake_case JSON keys.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindComicEpisodeCommentsResponse(
    @Json(name = "total_comment_count") val totalCommentCount: Int,
    @Json(name = "comments") val comments: List<ComicComment>,
    @Json(name = "next_token") val nextToken: String? = null
)
