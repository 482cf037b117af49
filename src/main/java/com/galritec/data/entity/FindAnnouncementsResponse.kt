/*
 * Holds a list of announcements and an optional next_token string that defaults to null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindAnnouncementsResponse(
    @Json(name = "announcements") val announcements: List<Announcement>,
    @Json(name = "next_token") val nextToken: String? = null
)
