/*
 * Converts ComicTitleSearchInformationResponse to and from JSON by handing popular_titles to a
 * List<ComicTitle> adapter and tags to a List<String> adapter, both obtained from Moshi once per
 * adapter instance. Unknown keys are skipped, and both known keys are mandatory when reading.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class ComicTitleSearchInformationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ComicTitleSearchInformationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("popular_titles", "tags")

  private val popularTitlesAdapter: JsonAdapter<List<ComicTitle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicTitle::class.java),
      emptySet(), "popularTitles")

  private val tagsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  override fun fromJson(reader: JsonReader): ComicTitleSearchInformationResponse {
    var popularTitles: List<ComicTitle>? = null
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws unexpectedNull, and a key that never appears throws
          // missingProperty once the object closes. An empty array is accepted.
          popularTitles = popularTitlesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("popularTitles", "popular_titles", reader)
        }
        1 -> {
          tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
        }
      }
    }
    reader.endObject()
    // Both values are checked only after endObject, so an absent key is reported after the whole
    // object has been consumed.
    return ComicTitleSearchInformationResponse(
        popularTitles ?: throw Util.missingProperty("popularTitles", "popular_titles", reader),
        tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  /**
   * Writes popular_titles before tags. A null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ComicTitleSearchInformationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("popular_titles")
    popularTitlesAdapter.toJson(writer, value.popularTitles)
    writer.name("tags")
    tagsAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ComicTitleSearchInformationResponse)"
}
