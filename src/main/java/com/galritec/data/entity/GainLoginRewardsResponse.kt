/*
 * Holds the SP ticket count and the next login reward recovery time returned after gaining login
 * rewards.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class GainLoginRewardsResponse(
  @Json(name = "sp_ticket_count") val spTicketCount: Int,
  @Json(name = "login_reward_recovers_at") val loginRewardRecoversAt: Date,
)
