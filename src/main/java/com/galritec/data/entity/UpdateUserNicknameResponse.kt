package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing the response model of the Update User Nickname API.
 *
 * @property nickname updated nickname
 */
@JsonClass(generateAdapter = true)
data class UpdateUserNicknameResponse(
  @Json(name = "nickname")
  val nickname: String
)
