/*
 * Holds a ComicRanking list under the JSON key "comic_ranking", with the same shape as
 * RankingResponse.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingResponse1(
    @Json(name = "comic_ranking")
    val comicRanking: List<ComicRanking>
)
