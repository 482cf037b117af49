/*
 * Holds a decoded response of three lists; comicFeatures is required and non-null, while
 * carouselImages and comicCarousel default to null.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIxviLiaResponse(
    @Json(name = "comic_features") val comicFeatures: List<ComicFeature>,
    @Json(name = "carousel_images") val carouselImages: List<CarouselImage>? = null,
    @Json(name = "comic_carousel") val comicCarousel: List<ComicCarousel>? = null
)
