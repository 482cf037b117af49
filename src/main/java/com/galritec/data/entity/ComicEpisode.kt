/*
 * Describes one episode entry in a comic's list, parsed from snake_case JSON keys. Only coinCount
 * is optional: when "coin_count" is missing it stays null, while every other key must be present.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ComicEpisode(
    @Json(name = "id")
    val id: Int,
    @Json(name = "volume_number")
    val volumeNumber: Int,
    @Json(name = "volume_image_url")
    val volumeImageUrl: String,
    @Json(name = "episode_number")
    val episodeNumber: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "short_title")
    val shortTitle: String,
    @Json(name = "reading_type")
    val readingType: ReadingType,
    @Json(name = "updated_at")
    val updatedAt: Date,
    @Json(name = "comment_count")
    val commentCount: Int,
    @Json(name = "coin_count")
    val coinCount: Int? = null
) {
  enum class ReadingType(private val value: String) {
    @Json(name = "free") FREE("free"),
    @Json(name = "coin") COIN("coin"),
    @Json(name = "ticket") TICKET("ticket")
  }
}
