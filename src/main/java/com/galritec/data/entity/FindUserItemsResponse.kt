/*
 * Holds the coin count, SP ticket count and login reward recovery time from a JSON response, all
 * required.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class FindUserItemsResponse(
  @Json(name = "coin_count") val coinCount: Int,
  @Json(name = "sp_ticket_count") val spTicketCount: Int,
  @Json(name = "login_reward_recovers_at") val loginRewardRecoversAt: Date,
)
