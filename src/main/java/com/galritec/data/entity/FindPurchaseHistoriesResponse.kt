/*
 * Holds one page of purchase histories; nextToken is null by default and carries the token for
 * fetching the next page.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindPurchaseHistoriesResponse(
    /**
     * 購入履歴一覧
     */
    @Json(name = "purchase_histories")
    val purchaseHistories: List<PurchaseHistory>,
    /**
     * ページネーション用：次ページ
     */
    @Json(name = "next_token")
    val nextToken: String? = null
)
