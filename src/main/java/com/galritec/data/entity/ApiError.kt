package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error body of the user/comic API, e.g. {"code": "user_is_frozen", "message": "..."}.
 */
@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String
)
