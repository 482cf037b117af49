/*
 * Holds the usable flag from JSON, plus recoversAt, which defaults to null when the key is absent.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class FindComicTicketResponse(
    @Json(name = "usable") val usable: Boolean,
    @Json(name = "recovers_at") val recoversAt: Date? = null,
)
