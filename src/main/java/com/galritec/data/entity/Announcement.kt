/*
 * Every property is required: a JSON object lacking or nulling id, title or announced_at cannot
 * become an Announcement.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Announcement(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "announced_at") val announcedAt: Date
)
