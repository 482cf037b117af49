/*
 * Holds the fields of a create-user reply as read from snake_case JSON names; only nickname may be
 * absent, in which case it becomes null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * loginRewardRecoversAt needs a Date adapter registered on the Moshi instance, because Moshi's
 * core adapters include none.
 */
@JsonClass(generateAdapter = true)
data class CreateUserResponse(
    @Json(name = "custom_token") val customToken: String,
    @Json(name = "api_key") val apiKey: String,
    @Json(name = "coin_count") val coinCount: Int,
    @Json(name = "user_code") val userCode: String,
    @Json(name = "sp_ticket_count") val spTicketCount: Int,
    @Json(name = "login_reward_recovers_at") val loginRewardRecoversAt: Date,
    @Json(name = "nickname") val nickname: String? = null
)
