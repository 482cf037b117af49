/*
 * Reads and writes RankingResponse as a JSON object whose only field is the "comic_ranking" array
 * of ComicRanking items, using a list adapter from the given Moshi. Parsing accepts keys in any
 * order, ignores extras, and builds the result after the object closes. Writing emits that one
 * key.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RankingResponse>() {
  /**
   * Index 0 from selectName maps to "comic_ranking"; unmatched keys return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comic_ranking")

  private val comicRankingAdapter: JsonAdapter<List<ComicRanking>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicRanking::class.java),
      emptySet(), "comicRanking")

  override fun toString(): String = "GeneratedJsonAdapter(RankingResponse)"

  override fun fromJson(reader: JsonReader): RankingResponse {
    var comicRanking: List<ComicRanking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is rejected immediately; if the key occurs twice, the later list wins.
          comicRanking = comicRankingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "comicRanking", "comic_ranking", reader)
        }
        -1 -> {
          reader.skipName()
          // Skipping both the name and the value leaves the reader positioned at the next entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required field is checked only after endObject, so a missing key fails with the whole
    // object already read.
    return RankingResponse(
        comicRanking = comicRanking ?: throw Util.missingProperty("comicRanking",
        "comic_ranking", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RankingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comic_ranking")
    comicRankingAdapter.toJson(writer, value.comicRanking)
    writer.endObject()
  }
}
