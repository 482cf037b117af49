package com.galritec.data.entity

import moshi.Json
import moshi.JsonClass
import java.util.Date

/**
 * Only nickname has a default; every other key must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class LinkUserResponse(
    @Json(name = "coin_count") val coinCount: Int,
    @Json(name = "user_code") val userCode: String,
    @Json(name = "sp_ticket_count") val spTicketCount: Int,
    @Json(name = "login_reward_recovers_at") val loginRewardRecoversAt: Date,
    @Json(name = "nickname") val nickname: String? = null,
)
