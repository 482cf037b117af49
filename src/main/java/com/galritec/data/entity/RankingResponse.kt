/*
 * Wraps the list of ComicRanking entries found under the JSON key "comic_ranking".
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingResponse(
    @Json(name = "comic_ranking")
    val comicRanking: List<ComicRanking>
)
