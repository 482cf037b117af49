/*
 * Holds a coin count that maps to the JSON key "coin_count".
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseCoin(
    @Json(name = "coin_count")
    val coinCount: Int
)
