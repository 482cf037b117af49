/*
 * Describes a readable episode by id, with how and when it was read, a required purchase flag and
 * an expiry that defaults to null when absent.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ReadableEpisode(
  @Json(name = "episode_id") val episodeId: Int,
  @Json(name = "read_type") val readType: ReadType,
  @Json(name = "read_at") val readAt: Date,
  @Json(name = "purchased") val purchased: Boolean,
  @Json(name = "expires_at") val expiresAt: Date? = null
) {
  /**
   * A type separate from ReadComicEpisodeResponse.ReadType with the same six constants, so
   * converting between the two needs explicit mapping.
   */
  enum class ReadType(val value: String) {
    @Json(name = "free") FREE("free"),
    @Json(name = "ticket") TICKET("ticket"),
    @Json(name = "sp_ticket") SPTICKET("sp_ticket"),
    @Json(name = "coin") COIN("coin"),
    @Json(name = "ticket_coin") TICKETCOIN("ticket_coin"),
    @Json(name = "movie") MOVIE("movie"),
  }
}
