/*
 * Holds a comic title with its author, publisher, like and favorite counts and tags, keyed in JSON
 * by the snake_case names given in the @Json annotations.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * note and isNew default to null, so JSON that lacks them still decodes.
 */
@JsonClass(generateAdapter = true)
data class ComicTitleWithTags(
  @Json(name = "key")
  val key: String,
  @Json(name = "image_url")
  val imageUrl: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "author")
  val author: String,
  @Json(name = "publisher")
  val publisher: String,
  @Json(name = "comic_type")
  val comicType: String,
  @Json(name = "like_count")
  val likeCount: Int,
  @Json(name = "favorite_count")
  val favoriteCount: Int,
  @Json(name = "tags")
  val tags: List<String>,
  @Json(name = "note")
  val note: String? = null,
  @Json(name = "is_new")
  val isNew: Boolean? = null
)
