/*
 * Converts a JSON object holding one "comic_ranking" array to a RankingResponse1 and back. Each
 * list element is handed to the List<ComicRanking> adapter obtained from Moshi. fromJson keeps the
 * field while it scans keys and builds the object only after the whole object is read; toJson
 * writes the same single key.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankingResponse1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RankingResponse1>() {
  /**
   * selectName returns 0 for "comic_ranking" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comic_ranking")

  private val comicRankingAdapter: JsonAdapter<List<ComicRanking>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicRanking::class.java),
      emptySet(), "comicRanking")

  override fun toString(): String = "GeneratedJsonAdapter(RankingResponse1)"

  override fun fromJson(reader: JsonReader): RankingResponse1 {
    var comicRanking: List<ComicRanking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while a repeated key simply overwrites the earlier
          // list.
          comicRanking = comicRankingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "comicRanking", "comic_ranking", reader)
        }
        -1 -> {
          reader.skipName()
          // An unknown key is consumed with its value, so the reader stays aligned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only detected after endObject, so this error comes once the entire object
    // has been consumed.
    return RankingResponse1(
        comicRanking = comicRanking ?: throw Util.missingProperty("comicRanking",
        "comic_ranking", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RankingResponse1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comic_ranking")
    comicRankingAdapter.toJson(writer, value.comicRanking)
    writer.endObject()
  }
}
