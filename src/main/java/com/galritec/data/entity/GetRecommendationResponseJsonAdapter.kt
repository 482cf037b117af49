/*
 * Maps GetRecommendationResponse to and from a JSON object whose single key popular_titles is
 * decoded by a Moshi adapter for List of ComicTitle. Any other key is skipped along with its
 * value.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetRecommendationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetRecommendationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("popular_titles")

  private val popularTitlesAdapter: JsonAdapter<List<ComicTitle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicTitle::class.java),
      emptySet(), "popularTitles")

  /**
   * A repeated popular_titles key is accepted, and the last value wins because each match
   * overwrites the local.
   */
  override fun fromJson(reader: JsonReader): GetRecommendationResponse {
    var popularTitles: List<ComicTitle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, naming both the property and the JSON key.
        0 -> popularTitles = popularTitlesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("popularTitles", "popular_titles", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If popular_titles never appeared, the local is still null, so missingProperty is thrown only
    // after the whole object has been read.
    return GetRecommendationResponse(
        popularTitles = popularTitles ?: throw Util.missingProperty("popularTitles", "popular_titles",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetRecommendationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Exactly one key is written, and the element adapter serializes the list.
    writer.beginObject()
    writer.name("popular_titles")
    popularTitlesAdapter.toJson(writer, value_.popularTitles)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetRecommendationResponse)"
}
