/*
 * Carries optional profile fields sent as JSON under age, gender and favorite_comic_categories,
 * and each one defaults to null when it is not given.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.profile.Gender

@JsonClass(generateAdapter = true)
data class RequestProfile(
    @Json(name = "age") val age: Int? = null,
    @Json(name = "gender") val gender: Gender? = null,
    @Json(name = "favorite_comic_categories") val favoriteComicCategories: List<String>? = null
)
