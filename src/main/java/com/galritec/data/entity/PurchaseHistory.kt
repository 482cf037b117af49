/*
 * Describes one purchase record whose fields map to snake_case JSON keys, with status limited to
 * three fixed strings.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PurchaseHistory(
    @Json(name = "id")
    val id: String,
    @Json(name = "purchased_at")
    val purchasedAt: Date,
    @Json(name = "coin_count")
    val coinCount: Int,
    @Json(name = "status")
    val status: Status,
    @Json(name = "description")
    val description: String
) {
    enum class Status(private val value: String) {
        @Json(name = "available")
        AVAILABLE("available"),
        @Json(name = "cancel")
        CANCEL("cancel"),
        @Json(name = "refund")
        REFUND("refund")
    }
}
