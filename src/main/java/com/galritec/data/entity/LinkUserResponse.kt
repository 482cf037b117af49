/*
 * Carries two Int counts, a user code and a Date for login_reward_recovers_at, all required, plus
 * a nickname that defaults to null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LinkUserResponse(
    @Json(name = "coin_count") val coinCount: Int,
    @Json(name = "user_code") val userCode: String,
    @Json(name = "sp_ticket_count") val spTicketCount: Int,
    @Json(name = "login_reward_recovers_at") val loginRewardRecoversAt: Date,
    @Json(name = "nickname") val nickname: String? = null
)
