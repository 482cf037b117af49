/*
 * Describes a comic episode's reading status as decoded from JSON. It holds coin and
 * special-ticket counts, how and when the episode was read, and whether it was purchased. It also
 * holds optional recovery and expiry times that stay null when absent.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class FindComicEpisodeReadingStatusResponse(
    @Json(name = "coin_count") val coinCount: Int,
    @Json(name = "sp_ticket_count") val spTicketCount: Int,
    @Json(name = "read_type") val readType: ReadType,
    @Json(name = "read_at") val readAt: Date,
    @Json(name = "purchased") val purchased: Boolean,
    @Json(name = "recovers_at") val recoversAt: Date? = null,
    @Json(name = "expires_at") val expiresAt: Date? = null
) {
    enum class ReadType(private val value: String) {
        @Json(name = "free") FREE("free"),
        @Json(name = "ticket") TICKET("ticket"),
        @Json(name = "sp_ticket") SPTICKET("sp_ticket"),
        @Json(name = "coin") COIN("coin"),
        @Json(name = "ticket_coin") TICKETCOIN("ticket_coin"),
        @Json(name = "movie") MOVIE("movie");
    }
}
