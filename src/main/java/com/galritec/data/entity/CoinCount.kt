/*
 * Holds a coin total read from the JSON key coin_count.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinCount(
    @Json(name = "coin_count")
    val coinCount: Int
)
