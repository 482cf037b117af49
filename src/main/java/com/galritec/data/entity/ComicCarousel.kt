/*
 * A carousel with an id and its titles, where an omitted title defaults to null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComicCarousel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "comic_carousel_titles")
    val comicCarouselTitles: List<ComicCarouselTitle>,
    @Json(name = "title")
    val title: String? = null
)
