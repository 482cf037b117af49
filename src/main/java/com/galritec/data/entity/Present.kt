/*
 * Holds one present record, with each property bound by @Json to its snake_case key for the
 * generated Moshi adapter.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Present(
    @Json(name = "id") val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "contents") val contents: String,
    @Json(name = "expires_at") val expiresAt: Date,
    @Json(name = "is_received") val isReceived: Boolean,
)
