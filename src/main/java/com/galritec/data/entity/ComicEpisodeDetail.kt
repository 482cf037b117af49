/*
 * Holds the detail of one episode read from snake_case JSON, nesting a comic title object and
 * reusing ComicEpisode for the previous and next episodes. The lead link and both neighbours
 * default to null when their keys are absent; all other fields are required.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComicEpisodeDetail(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "short_title")
    val shortTitle: String,
    @Json(name = "comic_title")
    val comicTitle: ComicTitleForEpisodeDetail,
    @Json(name = "episode_number")
    val episodeNumber: Int,
    @Json(name = "page_count")
    val pageCount: Int,
    @Json(name = "comment_count")
    val commentCount: Int,
    @Json(name = "lead_link")
    val leadLink: LeadLink? = null,
    @Json(name = "prev_episode")
    val prevEpisode: ComicEpisode? = null,
    @Json(name = "next_episode")
    val nextEpisode: ComicEpisode? = null
)
