/*
 * Holds a user's age, gender and favorite comic category names, mapped to snake_case JSON keys for
 * Moshi code generation.
 */
package com.galritec.data.entity

import app.profile.Gender
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile (
    @Json(name = "age") val age: Int,
    @Json(name = "gender") val gender: Gender,
    @Json(name = "favorite_comic_categories") val favoriteComicCategories: List<String>,
)
